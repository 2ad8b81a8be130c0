/*
 * Settings screen with one switch for no-history mode. initViews sets the switch from the stored
 * "no_history_mode" flag (default false). It tags the switch with that key and with on and off
 * hint strings under two resource ids, then hands changes to a SwitchChangeListener, so this class
 * does no handling of a change itself. onResume flips NIGHT_MODE and repaints the switch, the
 * container and the description image when the stored night-mode flag differs from it.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.NightModeUtils;
import com.prirotec.utils.PreferencesUtil;

/**
 *
 * @description 无痕模式设置
 */

public class SettingNoHistoryActivity extends BaseScaledActivity {

    @BindView(R.id.noHistoryMode)
    SwitchCompat noHistoryMode;
    @BindView(R.id.ll_no_history)
    LinearLayout ll_no_history;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_no_history;
    }

    @Override
    protected void initViews() {
        setTitle("无痕模式设置");
        noHistoryMode.setChecked(PreferencesUtil.get(mContext, "no_history_mode", false));
        // The plain tag and the two keyed tags are separate slots, so setting the keyed ones
        // leaves the key string in place.
        noHistoryMode.setTag("no_history_mode");
        noHistoryMode.setTag(R.id.hint_content_on, "无痕模式已开启");
        noHistoryMode.setTag(R.id.hint_content_off, "无痕模式已关闭");
        noHistoryMode.setOnCheckedChangeListener(new SwitchChangeListener());
    }

    @OnClick(R.id.btnLeft)
    public void quit() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Helper.get(this, "night_mode", false) != NIGHT_MODE) {
            //防止从夜间模式浏览页面退出直接进入该页面，界面颜色显示未切换的问题
            NIGHT_MODE = !NIGHT_MODE;
            noHistoryMode.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.backgroundColor_0_night) : getResources().getColor(R.color.backgroundColor_0));
            ll_no_history.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.mainBgColor_night) :getResources().getColor(R.color.mainBgColor));
            // Unlike the night-mode and ad screens, this one passes two arrow drawable ids here.
            NightModeUtils.initsettingnight(ll_no_history,NIGHT_MODE,SettingNoHistoryActivity.this,R.drawable.arrow_right_gray,R.drawable.arrow_right);
            ImageView SettingNoHistoryDesc = ButterKnife.findById(SettingNoHistoryActivity.this, R.id.SettingNoHistoryDesc);
            SettingNoHistoryDesc.setImageResource(R.drawable.setting_no_ad_day);
        }
    }
}
