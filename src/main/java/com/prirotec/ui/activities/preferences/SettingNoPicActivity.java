/*
 * Settings screen for no-picture mode and its scope. The switch is set from "no_pic_mode" (default
 * false) and tagged with its key and with on and off hint strings, and changes go to a
 * SwitchChangeListener. Two rows choose the scope. Each click logs an event, writes the
 * "SettingNoPicOnlyData" flag and calls refreshChecked, which uses that flag to show exactly one
 * of the two check marks. onResume flips NIGHT_MODE and repaints the switch, the container and the
 * description image when the stored night-mode flag differs from it.
 */
package com.prirotec.ui.activities.preferences;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.NightModeUtils;
import com.prirotec.utils.PreferencesUtil;

/**
 *
 * @description 无图模式设置
 */

public class SettingNoPicActivity extends BaseScaledActivity {

    @BindView(R.id.noPicMode)
    SwitchCompat noPicMode;
    @BindView(R.id.noPicModeAllCheck)
    ImageView noPicModeAllCheck;
    @BindView(R.id.noPicModeDataCheck)
    ImageView noPicModeDataCheck;
    @BindView(R.id.ll_no_pic)
    LinearLayout ll_no_pic;


    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_no_pic;
    }

    @Override
    protected void initViews() {
        setTitle("无图模式设置");
        noPicMode.setChecked(PreferencesUtil.get(mContext, "no_pic_mode", false));
        noPicMode.setTag("no_pic_mode");
        noPicMode.setTag(R.id.hint_content_on, "无图模式已开启");
        noPicMode.setTag(R.id.hint_content_off, "无图模式已关闭");
        noPicMode.setOnCheckedChangeListener(new SwitchChangeListener());
        // This call makes the check marks match the stored scope on first display, before any row
        // is clicked.
        refreshChecked();
    }

    @OnClick(R.id.btnLeft)
    public void quit() {
        onBackPressed();
    }

    @OnClick(R.id.noPicModeAll)
    public void allNoPic() {
        StatService.onEvent(mContext, "设置-AllNoPic", "全网无图");
        // This row stores true, which refreshChecked turns into showing noPicModeAllCheck.
        PreferencesUtil.set(mContext, "SettingNoPicOnlyData", true);
        refreshChecked();
    }

    @OnClick(R.id.noPicModeData)
    public void dataNoPic() {
        StatService.onEvent(mContext, "设置-DataNoPic", "仅移动数据无图");
        // Stores false, so refreshChecked shows noPicModeDataCheck and hides the other mark.
        PreferencesUtil.set(mContext, "SettingNoPicOnlyData", false);
        refreshChecked();
    }

    private void refreshChecked() {
        // The default is false, so with nothing stored the data check is shown. For example, after
        // allNoPic the flag is true, so the all check is VISIBLE and the data check is GONE.
        boolean isNoPicModeAll = PreferencesUtil.get(mContext, "SettingNoPicOnlyData", false);
        noPicModeAllCheck.setVisibility(isNoPicModeAll ? View.VISIBLE : View.GONE);
        noPicModeDataCheck.setVisibility(!isNoPicModeAll ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Helper.get(this, "night_mode", false) != NIGHT_MODE) {
            //防止从夜间模式浏览页面退出直接进入该页面，界面颜色显示未切换的问题
            NIGHT_MODE = !NIGHT_MODE;
            noPicMode.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.backgroundColor_0_night) : getResources().getColor(R.color.backgroundColor_0));
            ll_no_pic.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.mainBgColor_night) :getResources().getColor(R.color.mainBgColor));
            // The same ic_done drawable is passed for both drawable arguments.
            NightModeUtils.initsettingnight(ll_no_pic,NIGHT_MODE,SettingNoPicActivity.this,R.drawable.ic_done,R.drawable.ic_done);
            ImageView SettingNoPicDesc = ButterKnife.findById(SettingNoPicActivity.this, R.id.SettingNoPicDesc);
            SettingNoPicDesc.setImageResource(R.drawable.setting_night_mode);
        }
    }
}
