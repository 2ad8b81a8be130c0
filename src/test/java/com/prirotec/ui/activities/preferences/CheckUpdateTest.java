/*
 * Checks that the settings update check completes with no update found. Completion is read from
 * the log line the check writes under its tag, and no dialog or update row may appear. Pressing
 * update with no downloaded package then only shows a wait toast.
 */
package com.prirotec.ui.activities.preferences;

import android.view.View;

import com.prirotec.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: checking for an update, which the update service answers with none.
 */
public class CheckUpdateTest extends SettingsTestBase {

    @Test
    public void checkFindsNoUpdateAndTheUpdateRowWaitsForAPackage() {
        startBrowser();
        SettingActivity settings = openSettings().get();
        settings.findViewById(R.id.checkUpdate).performClick();
        idle();
        boolean complete = false;
        // ORs over every entry so the completion line counts wherever it falls among the tag's
        // logs.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BDAutoUpdateSDK")) {
            complete |= "checkupComplete".equals(item.msg);
        }
        assertTrue(complete);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, settings.findViewById(R.id.updateLayout).getVisibility());

        // no package was downloaded, so "update now" asks to wait
        settings.findViewById(R.id.update).performClick();
        assertEquals("正在下载安装包，请稍后", toast());
    }
}
