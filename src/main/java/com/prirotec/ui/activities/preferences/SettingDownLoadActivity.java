/*
 * Shows two switches that turn the Wi-Fi-only limits for updates and downloads on and off. Each
 * switch starts from its stored value, and every toggle writes the new value to the default shared
 * preferences. Turning a switch off also records a Baidu Mobile Stats event. When the app's night
 * mode setting changes, onResume restyles the backgrounds.
 */
package com.prirotec.ui.activities.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.NightModeUtils;
import com.prirotec.utils.PreferencesUtil;

public class SettingDownLoadActivity extends BaseScaledActivity {

    @BindView(R.id.wifiAutoUpdate)
    SwitchCompat wifiAutoUpdate;
    @BindView(R.id.wifiDownload)
    SwitchCompat wifiDownload;
    @BindView(R.id.ll_set_download1)
    LinearLayout ll_set_download1;

    /**
     * Needs no data setup; all state comes from preferences in initViews.
     */
    @Override
    protected void initData() {
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_download;
    }


    @Override
    protected void initViews(){
        setTitle("下载设置");
        // Read with default false, so the switch starts off when nothing is stored.
        wifiAutoUpdate.setChecked(PreferencesUtil.get(mContext, "ONLY_WIFI_UPDATE", false));
        // Tags each switch with its own preference key.
        wifiAutoUpdate.setTag("ONLY_WIFI_UPDATE");
        // The listener is attached after setChecked, so restoring the stored value neither writes
        // it again nor logs an event.
        wifiAutoUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("ONLY_WIFI_UPDATE", b);
                // apply() updates memory at once and writes to disk in the background.
                editor.apply();
                // Only turning the switch off is reported to analytics; turning it on is just
                // saved.
                if(b==false){
                    StatService.onEvent(mContext, "下载-Update", "设置仅在wifi下更新关闭");
                }
            }
        });

        // Same pattern as the update switch, using the ONLY_WIFI_DOWNLOAD key.
        wifiDownload.setChecked(PreferencesUtil.get(mContext, "ONLY_WIFI_DOWNLOAD", false));
        wifiDownload.setTag("ONLY_WIFI_DOWNLOAD");
        wifiDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("ONLY_WIFI_DOWNLOAD", b);
                editor.apply();
                if(b==false){
                    StatService.onEvent(mContext, "下载-Download", "设置仅在wifi下下载关闭");
                }
            }
        });
    }

    @OnClick(R.id.btnLeft)
    public void quit() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restyles only when the stored night_mode value (default false) differs from the current
        // flag. It colours both switches and the container, and the same drawable is passed for
        // both modes.
        if ((Helper.get(this, "night_mode", false) != NIGHT_MODE)) {
            NIGHT_MODE = !NIGHT_MODE;
            wifiAutoUpdate.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.backgroundColor_0_night) : getResources().getColor(R.color.backgroundColor_0));
            wifiDownload.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.backgroundColor_0_night) : getResources().getColor(R.color.backgroundColor_0));
            ll_set_download1.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.mainBgColor_night) : getResources().getColor(R.color.mainBgColor));
            NightModeUtils.initsettingnight(ll_set_download1,NIGHT_MODE,this, R.drawable.ic_done, R.drawable.ic_done);
        }
    }
}
