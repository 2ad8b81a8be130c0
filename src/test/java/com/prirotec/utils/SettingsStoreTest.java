package com.prirotec.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings screens write the default SharedPreferences; the other screens read them through
 * Helper and PreferencesUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void switchesWrittenBySettingsScreensAreReadBack() {
        // as SettingNightModeActivity and SettingDownLoadActivity write them
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("night_mode", true)
                .putBoolean("ONLY_WIFI_DOWNLOAD", true)
                .putBoolean("no_ads_mode", false)
                .apply();

        assertTrue(Helper.get(context, "night_mode", false));
        assertTrue(PreferencesUtil.get(context, "night_mode", false));
        assertTrue(Helper.get(context, "ONLY_WIFI_DOWNLOAD", false));
        // a written false wins over the default true of the no-ad screen
        assertFalse(PreferencesUtil.get(context, "no_ads_mode", true));
        // unset keys give the caller's default
        assertTrue(PreferencesUtil.get(context, "no_ads_mode_unset", true));
        assertEquals("白羊座", Helper.get(context, "DEFAULT_FORTUNE", "白羊座"));

        // and what Helper or PreferencesUtil writes, the settings screens see
        PreferencesUtil.set(context, "no_history_mode", true);
        Helper.set(context, "search_option", 3);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("no_history_mode", false));
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context).getInt("search_option", 0));
    }
}
