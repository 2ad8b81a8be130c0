/*
 * Checks night mode and the search row of the cards page. The first test asserts background and
 * text colours against the day and night colour resources, first when the setting changes and the
 * page resumes, then when the menu switches night mode off. The second test follows each search
 * control to the screen it opens. Focusing the box starts SearchActivity, and Enter loads the
 * typed address. The engine list changes the hint, and the scan button starts CaptureActivity only
 * once the camera permission is granted.
 */
package com.prirotec.ui.fragment;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.prirotec.R;
import com.prirotec.ui.activities.CaptureActivity;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.activities.SearchActivity;
import com.prirotec.utils.Helper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: night mode on the card page, and its search box, engine and scan button.
 */
public class NightModeAndSearchTest extends CardsTestBase {

    /**
     * Casts the background to ColorDrawable, so a view with any other kind of background fails
     * here with a ClassCastException rather than at the assertion.
     */
    private static int background(View root, int id) {
        return ((ColorDrawable) root.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void nightModeRepaintsTheCards() throws Exception {
        MainActivity main = startMain();
        View root = openCards(main);
        // The day colour is asserted first, so the night colours seen later can only come from the
        // changed setting.
        assertEquals(ContextCompat.getColor(main, R.color.backgroundColor_0), background(root, R.id.rl_joke));

        // the settings screen turns night mode on; the page is shown again
        Helper.set(main, "night_mode", true);
        // Pausing and then resuming the activity stands for coming back from the settings screen.
        // The night colours are asserted only after that resume and an idle pass.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        idle();
        assertEquals(ContextCompat.getColor(main, R.color.mainBgColor_night), background(root, R.id.second_main));
        assertEquals(ContextCompat.getColor(main, R.color.backgroundColor_0_night), background(root, R.id.rl_joke));
        assertEquals(ContextCompat.getColor(main, R.color.backgroundColor_0_night), background(root, R.id.rl_nba));
        assertEquals(ContextCompat.getColor(main, R.color.textColor_0_night),
                ((android.widget.TextView) root.findViewById(R.id.tv_joke_content)).getCurrentTextColor());

        // the menu's day/night item turns it off while the cards show
        main.findViewById(R.id.tv_nav_menu).performClick();
        // The day/night item is reached only after tv_nav_menu opens the menu. The day colour must
        // return at once, without another pause and resume.
        main.findViewById(R.id.tv_menu_night).performClick();
        assertEquals(ContextCompat.getColor(main, R.color.backgroundColor_0), background(root, R.id.rl_joke));
    }

    @Test
    public void searchBoxEngineAndScanLeadWhereTheyShould() throws Exception {
        MainActivity main = startMain();
        View root = openCards(main);

        // a tap in the box opens the search screen for the browser
        EditText box = (EditText) root.findViewById(R.id.et_search);
        box.requestFocus();
        // Only focus is given to the box, no text. That alone must start SearchActivity for a
        // result with request code 3 and an empty url_content extra.
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(3, search.requestCode);
        assertEquals("", search.intent.getStringExtra("url_content"));

        // an address and Enter open it
        box.setText("www.example.com");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://www.example.com", loadedUrl(main));

        // the engine chooser
        root = openCards(main);
        tap(root, R.id.iv_et_search);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ListView engines = (ListView) pop.getContentView().findViewById(R.id.lv_pop_search);
        // Clicks the second engine, at position 1. The hint of the box that is looked up afresh
        // must then name that engine.
        engines.performItemClick(engines.getChildAt(1), 1, 1);
        idle();
        assertEquals("搜狗一下或输入网址", ((EditText) root.findViewById(R.id.et_search)).getHint().toString());

        // the scan button: no camera, no scanner
        tap(root, R.id.iv_decode);
        // Without the camera permission the tap only shows the no_camera_permission toast. After
        // Robolectric grants the permission, the same tap must start CaptureActivity with request
        // code 4.
        assertEquals(main.getString(R.string.no_camera_permission), ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(root, R.id.iv_decode);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(4, scan.requestCode);
    }
}
