/*
 * Settings screen for ad-free mode and for refreshing the ad filter rules. initViews reads
 * "no_ads_mode" (default true), sets the switch, and copies its state into the update row's
 * selected state. A toggle writes the value to the default SharedPreferences, shows a toast and
 * updates the row again. Tapping the row asks MainActivity.INSTANCE to update the rules, but only
 * while the stored flag is on. onResume repaints the switch and container when the stored
 * night-mode flag disagrees with NIGHT_MODE.
 */
package com.prirotec.ui.activities.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.NightModeUtils;
import com.prirotec.utils.PreferencesUtil;
import com.prirotec.utils.ToastUtil;

/**
 *
 * @description 无广告模式设置
 */

public class SettingNoAdActivity extends BaseScaledActivity {

    @BindView(R.id.noAdMode)
    SwitchCompat noAdMode;
    @BindView(R.id.updateFilterRule)
    LinearLayout updateFilterRule;
    @BindView(R.id.ll_no_ad)
    LinearLayout ll_no_ad;
    @BindView(R.id.fl_higer_divider)
    Space fl_higer_divider;


    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_no_ad;
    }

    @Override
    protected void initViews() {
        setTitle("无广告模式设置");
        noAdMode.setChecked(PreferencesUtil.get(mContext, "no_ads_mode", true));
        // The update row's selected state matches the switch from the first display, before any
        // toggle happens.
        updateFilterRule.setSelected(noAdMode.isChecked());
        noAdMode.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This uses the switch's own context, whereas the night-mode screen uses mContext.
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(compoundButton.getContext());
                SharedPreferences.Editor edit = preference.edit();
                edit.putBoolean("no_ads_mode", b);
                edit.apply();
                ToastUtil.showToast(compoundButton.getContext(), b ? "无广告模式已开启" : "无广告模式已关闭");
                updateFilterRule.setSelected(b);
            }
        });
    }

    @OnClick(R.id.btnLeft)
    public void quit() {
        onBackPressed();
    }

    @OnClick(R.id.updateFilterRule)
    public void updateFilterRule() {
        try {
            // This reads the stored flag, not the switch, with the same default of true that
            // initViews uses.
            if (PreferencesUtil.get(mContext, "no_ads_mode", true)) {
                StatService.onEvent(mContext, "设置-UpdateRule", "点击更新过滤规则");
                // Any exception, including a NullPointerException if MainActivity.INSTANCE is
                // null, is caught below and only printed.
                MainActivity.INSTANCE.updateRule(true);
            } else {
                ToastUtil.showToast(mContext, "开启广告过滤后才能更新规则");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Same resync as the other settings screens: when the stored flag differs, NIGHT_MODE is
        // flipped and the views are repainted.
        if (Helper.get(this, "night_mode", false) != NIGHT_MODE) {
            //防止从夜间模式浏览页面退出直接进入该页面，界面颜色显示未切换的问题
            NIGHT_MODE = !NIGHT_MODE;
            noAdMode.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.backgroundColor_0_night) : getResources().getColor(R.color.backgroundColor_0));
            ll_no_ad.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.mainBgColor_night) :getResources().getColor(R.color.mainBgColor));
            NightModeUtils.initsettingnight(ll_no_ad,NIGHT_MODE,SettingNoAdActivity.this,0,0);
        }
    }

}
