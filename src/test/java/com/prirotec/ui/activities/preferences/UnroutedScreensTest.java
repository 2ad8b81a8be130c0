/*
 * Starts three screens directly with explicit intents through open(), since no click path reaches
 * them, and checks each one alone. The checks cover the data-usage switches and their clear
 * dialog, the homepage chooser with a typed address, and a picture viewer fed a URL extra. Stored
 * choices are read back through Helper.get under the keys the screens write.
 */
package com.prirotec.ui.activities.preferences;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.prirotec.R;
import com.prirotec.utils.Helper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: the screens that no part of the app starts, started by name.
 */
public class UnroutedScreensTest extends SettingsTestBase {

    @Test
    public void dataUsageSwitchesAreStoredAndClearOffersFiveKinds() {
        DataUsageActivity usage = open(new Intent(app, DataUsageActivity.class), DataUsageActivity.class).get();
        SwitchCompat cookies = (SwitchCompat) usage.findViewById(R.id.allowCookies);
        // Cookies are allowed by default, so one click turns them off. Saving history starts off,
        // so one click turns it on.
        assertTrue(cookies.isChecked());
        cookies.performClick();
        usage.findViewById(R.id.saveSurfHistory).performClick();
        assertFalse(Helper.get(app, "BrowserEnableCookies", true));
        assertTrue(Helper.get(app, "SaveSurfHistory", false));

        usage.findViewById(R.id.clearUsageData).performClick();
        AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
        // Only the number of entries in the clear dialog's list is checked, not their labels.
        assertEquals(5, clear.getListView().getAdapter().getCount());
    }

    @Test
    public void homepageChoiceOrOwnAddressIsStoredOnOk() {
        HomepagePreferenceActivity homepage = open(new Intent(app, HomepagePreferenceActivity.class),
                HomepagePreferenceActivity.class).get();
        Spinner choice = (Spinner) homepage.findViewById(R.id.spinner_custom_spinner);
        EditText address = (EditText) homepage.findViewById(R.id.spinner_custom_value);
        // Position 0 fills in a fixed address and locks the field. Only position 2 unlocks it,
        // empty and ready for typing.
        assertEquals(0, choice.getSelectedItemPosition());
        assertEquals("about:start", address.getText().toString());
        assertFalse(address.isEnabled());

        choice.setSelection(2);
        // idle() lets the spinner's selection listener run before the field's state is checked.
        idle();
        assertTrue(address.isEnabled());
        assertEquals("", address.getText().toString());
        address.setText("http://home.example/");
        homepage.findViewById(R.id.spinner_custom_ok).performClick();
        // OK stores the typed text under GeneralHomePage and then closes the screen.
        assertEquals("http://home.example/", Helper.get(app, "GeneralHomePage", ""));
        assertTrue(homepage.isFinishing());
    }

    @Test
    public void historyPictureShowsItsImageAndClosesOnTap() throws Exception {
        Intent show = new Intent(app, HistoryActivityForShow.class)
                .putExtra("url", "http://m.api.portal.example:3001/img/history-0.png?w=320&h=200");
        final HistoryActivityForShow picture = open(show, HistoryActivityForShow.class).get();
        // The image loads asynchronously. The progress bar turning GONE marks the end of loading,
        // after which the ImageView must hold a drawable.
        waitFor(() -> picture.findViewById(R.id.pb_show_history).getVisibility() == View.GONE);
        assertNotNull(((ImageView) picture.findViewById(R.id.iv_show_historypic)).getDrawable());
        picture.findViewById(R.id.iv_show_historypic).performClick();
        assertTrue(picture.isFinishing());
    }
}
