/*
 * Shows one switch that turns night mode on or off and recolors this screen to match. initViews
 * sets the switch from the stored "night_mode" flag and installs a listener for changes. On each
 * change the listener writes the value into the default SharedPreferences, refreshes the title
 * bar, repaints the switch and the container, passes the container to NightModeUtils and shows a
 * toast. onResume compares the stored flag with NIGHT_MODE and, when they differ, flips NIGHT_MODE
 * and repaints the same views, so the screen picks up a mode changed on another screen.
 */
package com.prirotec.ui.activities.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.NightModeUtils;
import com.prirotec.utils.PreferencesUtil;
import com.prirotec.utils.ToastUtil;

/**
 *
 * @description 日/夜间模式设置
 */

public class SettingNightModeActivity extends BaseScaledActivity {
    @BindView(R.id.setNightMode)
    SwitchCompat setNightMode;
    @BindView(R.id.ll_night_mode)
    LinearLayout ll_night_mode;
    @BindView(R.id.ll_night_mode1)
    LinearLayout ll_night_mode1;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_night_mode;
    }

    @Override
    protected void initViews() {
        setTitle("夜间模式设置");
        // The default is false, so with no stored value the switch starts in the off position.
        setNightMode.setChecked(PreferencesUtil.get(mContext, "night_mode", false));
        setNightMode.setTag("night_mode");
        setNightMode.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor edit = preference.edit();
                edit.putBoolean("night_mode", b);
                // apply() queues the write instead of blocking on disk, so the toggle returns at
                // once.
                edit.apply();
                inittitleview();
                // The color is chosen from the new value: true picks the _night color, false the
                // day color.
                setNightMode.setBackgroundColor(b ? getResources().getColor(R.color.backgroundColor_0_night) : getResources().getColor(R.color.backgroundColor_0));
                ll_night_mode.setBackgroundColor(b ? getResources().getColor(R.color.mainBgColor_night) :getResources().getColor(R.color.mainBgColor));
                // The two zeros sit where the other settings screens pass drawable ids.
                NightModeUtils.initsettingnight(ll_night_mode,b,SettingNightModeActivity.this,0,0);
                ToastUtil.showToast(compoundButton.getContext(), b ? "夜间模式已开启" : "夜间模式已关闭");
            }
        });
    }

    @OnClick(R.id.btnLeft)
    public void quit() {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The repaint runs only on a mismatch, so resuming with an unchanged mode leaves the views
        // alone.
        if (Helper.get(this, "night_mode", false) != NIGHT_MODE) {
            //防止从夜间模式浏览页面退出直接进入该页面，界面颜色显示未切换的问题
            NIGHT_MODE = !NIGHT_MODE;
            setNightMode.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.backgroundColor_0_night) : getResources().getColor(R.color.backgroundColor_0));
            ll_night_mode.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.mainBgColor_night) :getResources().getColor(R.color.mainBgColor));
            NightModeUtils.initsettingnight(ll_night_mode,NIGHT_MODE,SettingNightModeActivity.this,0,0);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
