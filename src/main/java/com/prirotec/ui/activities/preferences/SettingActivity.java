/*
 * Runs the settings screen: each tappable row opens another settings page, some after recording a
 * statistics event, and the update banner installs a downloaded package. apkPath is the state
 * shared between the download callback, which sets it, onResume, which clears it, and update,
 * which installs only when it is non-empty. onResume also compares the stored "night_mode" flag
 * with NIGHT_MODE and re-themes the screen only when the two differ.
 */
package com.prirotec.ui.activities.preferences;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.FileUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.NightModeUtils;
import com.prirotec.utils.ToastUtil;

public class SettingActivity extends BaseScaledActivity {
    @BindView(R.id.updateLayout)
    LinearLayout updateLayout;
    @BindView(R.id.ll_setting1)
    LinearLayout ll_setting1;
    @BindView(R.id.sl_setting)
    FrameLayout sl_setting;
    /**
     * Path of a downloaded update package; an empty value means none is ready.
     */
    private String apkPath;

    @Override
    protected void initData() {
    }

    @OnClick(R.id.btnLeft)
    public void exit() {
        this.onBackPressed();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initViews() {
        setTitle("设置");
    }
    /**
     * Sets the frame's background for the current mode, and passes NightModeUtils the settings
     * rows together with the gray and the plain arrow icons.
     */
    private void initNightMode() {
        if (NIGHT_MODE) {
            sl_setting.setBackgroundColor(getResources().getColor(R.color.mainBgColor_night));
        } else {
            sl_setting.setBackgroundColor(getResources().getColor(R.color.mainBgColor));
        }
        NightModeUtils.initsettingnight(ll_setting1, NIGHT_MODE, this,R.drawable.arrow_right_gray,R.drawable.arrow_right);
    }

    @OnClick(R.id.noAdMode)
    public void noAdMode() {
        startActivity(SettingNoAdActivity.class);
    }

    @OnClick(R.id.nightModeSetting)
    public void nightModeSetting() {
        startActivity(SettingNightModeActivity.class);
    }

    @OnClick(R.id.noPicMode)
    public void noPicMode() {
        startActivity(SettingNoPicActivity.class);
    }

    @OnClick(R.id.noHistoryMode)
    public void noHistoryMode() {
        startActivity(SettingNoHistoryActivity.class);

    }

    @OnClick(R.id.clearCache)
    public void clearCache() {
        // Records the tap with the statistics service before opening the clear-data page.
        StatService.onEvent(mContext, "设置-ClearData", "清除记录");
        startActivity(SettingClearDataActivity.class);
    }

    /**
     * The back key finishes the screen directly and reports the key as handled; other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            isExit = true;
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

    @OnClick(R.id.downloadSetting)
    public void downloadSetting() {
        startActivity(SettingDownLoadActivity.class);
    }

    @OnClick(R.id.feedback)
    public void feedback() {
        StatService.onEvent(mContext, "设置-Feedback", "意见反馈");
        startActivity(ContactUsActivity.class);
    }

    @OnClick(R.id.aboutUs)
    public void aboutUs() {
        startActivity(AboutActivity.class);
        // Writes the app channel to a text file at the external storage root. Any failure is
        // ignored, and the about page has already been started by then.
        try {
            String SDCARD = Environment.getExternalStorageDirectory().getPath() + "/";
            String CHANNEL = Helper.getChannel(this);
            FileUtils.writeFile(SDCARD + "brower_CHANNEL.txt", CHANNEL, false);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.checkUpdate)
    public void checkUpdate() {
        StatService.onEvent(mContext, "设置-CheckUpdate", "检查更新");
        // The update SDK runs its own check-and-prompt flow; the callback only logs that the check
        // has finished.
        BDAutoUpdateSDK.uiUpdateAction(this, new MyUICheckUpdateCallback());
    }

    @Override
    protected void onResume() {
            super.onResume();
        // Cleared on every resume, so the banner shows the waiting toast until a download
        // completes again.
        apkPath = "";
        // Example: NIGHT_MODE is false and the stored flag was switched to true on the night-mode
        // page. On return the flag flips to true and the colours are redrawn once.
        if (Helper.get(this,"night_mode",false) != NIGHT_MODE){
            NIGHT_MODE=!NIGHT_MODE;
            initNightMode();
        }
    }

    @OnClick(R.id.update)
    public void update() {
        StatService.onEvent(mContext, "设置-BannerUpdate", "Banner条立即升级");
        // TextUtils.isEmpty treats null and "" alike, so the install runs only with a real path.
        // Otherwise a toast says the package is still downloading.
        if (!TextUtils.isEmpty(apkPath)) {
            BDAutoUpdateSDK.cpUpdateInstall(getApplicationContext(), apkPath);
        } else {
            ToastUtil.showToast(mContext, "正在下载安装包，请稍后");
        }
    }

    /**
     * Only onDownloadComplete acts, storing the path for update; progress, failure and stop are
     * ignored.
     */
    private class UpdateDownloadCallback implements CPUpdateDownloadCallback {
        @Override
        public void onDownloadComplete(String apkPath) {
            SettingActivity.this.apkPath = apkPath;//安装包保存路径
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onPercent(int percent, long rcvLen, long fileSize) {


        }

        @Override
        public void onFail(Throwable error, String content) {

        }

        @Override
        public void onStop() {

        }
    }

    private class MyUICheckUpdateCallback implements UICheckUpdateCallback {

        @Override
        public void onCheckComplete() {
            Log.v("BDAutoUpdateSDK", "checkupComplete");
        }

    }
}
