/*
 * Drives the skin page under Robolectric. The browser's menu starts ChangeSkinActivity. A tap on a
 * colour cell stores the skin type and recolours both the skin page's title bar and the browser's
 * home header. The last cell runs a gallery-then-crop flow whose bitmap becomes the header. The
 * browser activity is kept alive but paused while the skin activity is built from the captured
 * intent, so both read the same preferences through Helper. Finally the offer image is tapped, and
 * it must close the skin page and load its page in the browser.
 */
package com.prirotec.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.ui.activities.preferences.SettingsTestBase;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: a colour skin or the user's own picture, for the title bars and the home page's header.
 */
public class ChangeSkinTest extends SettingsTestBase {

    @Test
    public void colourSkinOwnPictureAndTheSkinOffer() throws Exception {
        MainActivity browser = startBrowser();
        browser.findViewById(R.id.tv_nav_menu).performClick();
        browser.findViewById(R.id.tv_menu_skin).performClick();
        // The menu tap only records the start request, so the intent is taken from the shadow and
        // the skin activity is built from it by hand.
        Intent start = shadowOf(browser).getNextStartedActivity();
        main.pause();
        final ChangeSkinActivity skin = open(start, ChangeSkinActivity.class).get();
        final GridView grid = (GridView) skin.findViewById(R.id.gv_skin);
        // The grid creates its cells after layout, and ticked reads child views, so nothing is
        // checked until at least one child exists.
        waitFor(() -> grid.getChildCount() > 0);
        // The grid has 14 cells, and the last one, position 13, is the own-picture entry used
        // below. With no stored choice, the default of 0 that is passed to Helper.get is the
        // ticked cell.
        assertEquals(14, grid.getAdapter().getCount());
        assertTrue(ticked(grid, 0));

        // Clicks position 2 with id 2. The stored SKIN_TYPE is then expected to be that same
        // position, 2.
        grid.performItemClick(null, 2, 2);
        idle();
        assertEquals("装扮成功", toast());
        assertEquals(2, Helper.get(app, Constants.SKIN_TYPE, 0));
        assertTrue(ticked(grid, 2));
        assertFalse(ticked(grid, 0));
        // The title bar colour is compared with what Helper.getSkinColor now gives for the stored
        // type, so the check holds whichever colour cell 2 stands for.
        assertEquals(Helper.getSkinColor(app), ((ColorDrawable) skin.findViewById(R.id.titleView).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) skin.findViewById(R.id.titleText)).getCurrentTextColor());
        ImageView header = (ImageView) browser.findViewById(R.id.rl_bg);
        // The header of the paused browser must already show the drawable of the new skin;
        // getCreatedFromResId compares the resource id, not the pixels.
        assertEquals(R.drawable.skin_green, shadowOf(header.getDrawable()).getCreatedFromResId());

        // the user's own picture: from the gallery, cropped
        pictureApp("Gallery", Intent.ACTION_PICK);
        // Each call registers a component, so the package manager resolves the pick and crop
        // intents that the skin page sends.
        pictureApp("Crop", "com.android.camera.action.CROP");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Position 13 is the last of the 14 cells; instead of applying a skin, it opens a dialog
        // asking for the picture source.
        grid.performItemClick(null, 13, 13);
        AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must lead to the gallery, so the next started activity has to be an
        // ACTION_PICK.
        source.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent pick = shadowOf(skin).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the picked image's content URI as the pick result; the page must then start the
        // crop with that same URI as its data.
        shadowOf(skin).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(skin).getNextStartedActivity();
        assertEquals(picked, crop.getData());
        // The crop result carries its picture as a Bitmap extra named data, here 720 by 310
        // pixels.
        shadowOf(skin).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(720, 310, Bitmap.Config.ARGB_8888)));
        idle();
        // SKIN_TYPE -1 marks the own-picture skin. The picture is written as skin.png in the app's
        // files directory, and the header then shows it as a BitmapDrawable.
        assertEquals(-1, Helper.get(app, Constants.SKIN_TYPE, 0));
        assertTrue(new File(skin.getFilesDir(), "skin.png").exists());
        assertTrue(header.getDrawable() instanceof BitmapDrawable);
        assertFalse(ticked(grid, 2));

        // the offer of the skin page (portal slot 9) opens its page in the browser
        final ImageView offer = (ImageView) skin.findViewById(R.id.iv_ads);
        // The tap waits until a click listener is bound, because performClick on the image does
        // nothing before that.
        waitFor(() -> shadowOf(offer).getOnClickListener() != null);
        offer.performClick();
        // The tap finishes the skin page, and loadedUrl reads the address from the browser
        // activity, not from the skin page.
        assertTrue(skin.isFinishing());
        assertEquals("http://m.api.portal.example:3001/page/skin/0", loadedUrl(browser));
    }

    /** Whether the cell of the grid, as it shows, carries the tick. */
    private static boolean ticked(GridView grid, int position) {
        // Child views are indexed from the first visible position, so the adapter position is
        // shifted. The cell must be on screen; otherwise getChildAt returns null and the next line
        // throws.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        return cell.findViewById(R.id.iv_skin_select).getVisibility() == View.VISIBLE;
    }

    /** An app of the device that handles action on pictures. */
    private void pictureApp(String name, String action) throws Exception {
        // Every component shares one package and differs only in its class suffix;
        // addActivityIfNotPresent keeps a repeated name from being added twice.
        ComponentName component = new ComponentName("com.example.pictures", "com.example.pictures." + name);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
