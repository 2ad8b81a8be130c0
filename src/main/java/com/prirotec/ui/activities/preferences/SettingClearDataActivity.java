/*
 * Offers a checklist of kinds of browsing data and erases the ones that are chosen. Tapping a row
 * or a box flips that checkbox, and each change recounts the checked boxes to enable or disable
 * the clear button. Clearing first asks for confirmation and shows a progress dialog. The chosen
 * steps then run on a worker thread, with WebView calls posted back to the UI thread. A final
 * message to SettingHandler dismisses the dialog and resets every box.
 */
package com.prirotec.ui.activities.preferences;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.controllers.Controller;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.ui.components.CustomWebView;
import com.prirotec.utils.DialogUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.NightModeUtils;
import com.prirotec.utils.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public class SettingClearDataActivity extends BaseScaledActivity {
    @BindView(R.id.searchHistory)
    CheckBox searchHistory;
    @BindView(R.id.surfHistory)
    CheckBox surfHistory;
    @BindView(R.id.accountAndPassword)
    CheckBox accountAndPassword;
    @BindView(R.id.cookie)
    CheckBox cookie;
    @BindView(R.id.cachedFile)
    CheckBox cachedFile;
    @BindView(R.id.ll_clear_data)
    LinearLayout ll_clear_data;
    @BindView(R.id.clearUsageData)
    Button clearUsageData;
    /**
     * Opened in initData; the search-history and browsing-history steps use it from the worker
     * thread.
     */
    private HistoryDatabase mHistoryDatabase;
    /**
     * Created in initData; it receives the worker's single completion message.
     */
    private SettingHandler handler;
    /**
     * Progress dialog for the current clear run, replaced on each confirmation and dismissed by
     * dismissProgressDialog.
     */
    ProgressDialog dialog;

    /**
     * Each row wraps one checkbox, so a tap anywhere on the row flips that box; the flip fires
     * checkChange, which refreshes the button state.
     */
    @OnClick({R.id.searchHistoryLayout, R.id.surfHistoryLayout, R.id.accountAndPasswordLayout, R.id.cookieLayout, R.id.cachedFileLayout})
    public
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchHistoryLayout:
                changeChecked(searchHistory);
                break;
            case R.id.surfHistoryLayout:
                changeChecked(surfHistory);
                break;
            case R.id.accountAndPasswordLayout:
                changeChecked(accountAndPassword);
                break;
            case R.id.cookieLayout:
                changeChecked(cookie);
                break;
            case R.id.cachedFileLayout:
                changeChecked(cachedFile);
                break;
        }
    }

    @OnCheckedChanged({R.id.searchHistory, R.id.surfHistory, R.id.accountAndPassword, R.id.cachedFile, R.id.cookie})
    public void checkChange() {
        updateEnable();
    }

    private void changeChecked(CheckBox v) {
        v.setChecked(!v.isChecked());
    }

    /**
     * Counts the checked boxes; for example, search history and cookies checked gives 2, so the
     * button is enabled, while 0 disables it.
     */
    private void updateEnable() {
        int enableCount = 0;
        enableCount += searchHistory.isChecked() ? 1 : 0;
        enableCount += surfHistory.isChecked() ? 1 : 0;
        enableCount += accountAndPassword.isChecked() ? 1 : 0;
        enableCount += cookie.isChecked() ? 1 : 0;
        enableCount += cachedFile.isChecked() ? 1 : 0;
        clearUsageData.setEnabled(enableCount > 0);
    }

    /**
     * Runs on the handler's thread after the worker finishes; unchecking each box also fires
     * checkChange through the bound listeners.
     */
    private void dismissProgressDialog() {
        dialog.dismiss();
        searchHistory.setChecked(false);
        surfHistory.setChecked(false);
        accountAndPassword.setChecked(false);
        cookie.setChecked(false);
        cachedFile.setChecked(false);
        clearUsageData.setEnabled(false);
        ToastUtil.showToast(mContext, "痕迹清理完成");
    }

    @Override
    protected void initData() {
        mHistoryDatabase = HistoryDatabase.getHistoryDatabase(mContext);
        // The weak reference lets a pending completion message outlive the activity without
        // holding it in memory.
        handler = new SettingHandler(new WeakReference<>(this));
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_clear_data;
    }


    @Override
    protected void initViews(){
        setTitle("清除记录");
        // Sets the button's initial enabled state to match whatever boxes start checked.
        updateEnable();
    }

    @OnClick(R.id.btnLeft)
    public void quit() {
        onBackPressed();
    }

    @OnClick(R.id.clearUsageData)
    public void clear() {
        // The listener runs only when the notice dialog invokes it; cancelling leaves everything
        // untouched.
        DialogUtils.showCommonNotice(mContext, "", "确定清理选中项目?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Qualified with the outer class because the listener's dialog parameter hides the
                // field.
                SettingClearDataActivity.this.dialog = new ProgressDialog(mContext);
                SettingClearDataActivity.this.dialog.show();
                // Steps run in a fixed order: search history, browsing history, form data, cache,
                // then cookies, each only if its box is checked.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchHistory.isChecked()) {
                            clearSearchHistory();
                        }

                        if (surfHistory.isChecked()) {
                            clearHistory();
                        }

                        if (accountAndPassword.isChecked()) {
                            clearFormData();
                        }

                        if (cachedFile.isChecked()) {
                            clearCache();
                        }

                        if (cookie.isChecked()) {
                            clearCookies();
                        }

                        // Sent after every chosen step has been started, so the handler can
                        // dismiss the dialog and reset the boxes.
                        handler.sendEmptyMessage(0);

                    }
                }).start();
            }
        });
    }

    private void clearCookies() {
        // Clears every cookie in the app-wide CookieManager, so all web views are affected at
        // once.
        CookieManager.getInstance().removeAllCookie();
    }

    private void clearCache() {
        // WebView methods must be called on the UI thread, so the loop is posted there and runs
        // after this method returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each web view in the Controller's list is cleared.
                for (CustomWebView webview : Controller.getInstance().getWebViewList())
                    webview.clearCache(true);
            }
        });
    }

    private void clearFormData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (CustomWebView webView : Controller.getInstance().getWebViewList()) {
                    webView.clearFormData();
                }
            }
        });
    }

    private void clearSearchHistory() {
        // Runs directly on the worker thread that called it.
        mHistoryDatabase.deleteSearchHistory();

    }

    private void clearHistory() {
        // Clears each web view's back and forward history on the UI thread; the database and file
        // steps below continue on the worker at the same time.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (CustomWebView webView : Controller.getInstance().getWebViewList()) {
                    webView.clearHistory();
                }
            }
        });

        mHistoryDatabase.deleteHistory();
        // Empties the WebView Local Storage directory at this fixed path; the directory itself is
        // kept.
        deleteAllFiles(new File("/data/data/com.prirotec/app_webview/Local Storage/"));
    }

    /**
     * Recursively deletes everything under root, deepest entries first, but never root itself. A
     * missing root or an unreadable listing does nothing, and failed deletes are ignored.
     */
    private void deleteAllFiles(File root) {
        if (root.exists()) {
            File files[] = root.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) { // 判断是否为文件夹
                        // Children are removed first because a directory can only be deleted once
                        // it is empty.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    } else {
                        if (f.exists()) { // 判断是否存在
                            // For a plain file, listFiles returns null, so this call does nothing
                            // before the file is deleted.
                            deleteAllFiles(f);
                            try {
                                f.delete();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restyles only when the stored night_mode value (default false) differs from the current
        // flag. Flipping the flag then makes the two match again.
        if ((Helper.get(this, "night_mode", false) != NIGHT_MODE)) {
            NIGHT_MODE = !NIGHT_MODE;
            ll_clear_data.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.mainBgColor_night) : getResources().getColor(R.color.mainBgColor));
            NightModeUtils.initsettingnight(ll_clear_data, NIGHT_MODE, this, R.drawable.arrow_right_gray, R.drawable.arrow_right);
        }
    }

    /**
     * Static, with only a weak reference to the activity, so queued messages don't keep a closed
     * screen alive.
     */
    private static class SettingHandler extends Handler {
        final WeakReference<SettingClearDataActivity> settingClearDataActivityWeakReference;

        private SettingHandler(WeakReference<SettingClearDataActivity> settingClearDataActivityWeakReference) {
            this.settingClearDataActivityWeakReference = settingClearDataActivityWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            SettingClearDataActivity settingClearDataActivity = settingClearDataActivityWeakReference.get();
            // If the activity has already been collected, the message is dropped and nothing is
            // reset.
            if (settingClearDataActivity != null) {
                settingClearDataActivity.dismissProgressDialog();
            }
        }
    }
}
