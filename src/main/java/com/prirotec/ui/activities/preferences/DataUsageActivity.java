/*
 * Shows four switches that mirror boolean keys in the default shared preferences and write each
 * change straight back, plus a dialog for choosing kinds of usage data to clear. Each switch
 * carries its preference key as its view tag, so one shared SwitchListener can save any of them
 * without knowing which switch fired.
 */
package com.prirotec.ui.activities.preferences;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity;

public class DataUsageActivity extends BaseScaledActivity {

    @BindView(R.id.allowCookies)
    SwitchCompat allowCookies;
    @BindView(R.id.rememberPassword)
    SwitchCompat rememberPassword;
    @BindView(R.id.saveSurfHistory)
    SwitchCompat saveSurfHistory;
    @BindView(R.id.clearHistoryOnExit)
    SwitchCompat clearHistoryOnExit;

    private SharedPreferences sharedPreferences;
    private SwitchListener switchListener;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_data_usage;
    }

    @Override
    protected void initViews() {
        setTitle("用户数据");
        switchListener = new SwitchListener();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Missing keys default to on for cookies and passwords and off for history saving and
        // clearing on exit.
        allowCookies.setChecked(getPreferenceValue("BrowserEnableCookies", true));
        allowCookies.setTag("BrowserEnableCookies");
        rememberPassword.setChecked(getPreferenceValue("BrowserEnablePasswords", true));
        rememberPassword.setTag("BrowserEnablePasswords");
        saveSurfHistory.setChecked(getPreferenceValue("SaveSurfHistory", false));
        saveSurfHistory.setTag("SaveSurfHistory");
        clearHistoryOnExit.setChecked(getPreferenceValue("ClearHistoryOnExit", false));
        clearHistoryOnExit.setTag("ClearHistoryOnExit");
        // Listeners are attached only after every switch has its loaded state, so the setChecked
        // calls above save nothing.
        allowCookies.setOnCheckedChangeListener(switchListener);
        rememberPassword.setOnCheckedChangeListener(switchListener);
        saveSurfHistory.setOnCheckedChangeListener(switchListener);
        clearHistoryOnExit.setOnCheckedChangeListener(switchListener);
    }

    private boolean getPreferenceValue(String key, boolean init) {
        return sharedPreferences.getBoolean(key, init);
    }

    private void savePreferenceValue(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        editor.apply();
    }


    @OnClick(R.id.btnLeft)
    public void quit() {
        onBackPressed();
    }

    @OnClick(R.id.clearUsageData)
    public void clearUsageData() {
        // checked mirrors the dialog's five items by index, all unchecked at start; the item array
        // must have at most five entries since which indexes it directly.
        final boolean[] checked = {false, false, false, false, false};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The dialog gets its own initial array, so checked changes only through the listener
        // below.
        builder.setMultiChoiceItems(R.array.ClearUsageData, new boolean[]{false, false, false, false, false}, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checked[which] = isChecked;
            }
        }).setPositiveButton("CLEAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The CLEAR button reads the choices recorded in checked, one index per item.
                if (checked[0]) {
                    Log.e(TAG, "清理历史");
                }
                if (checked[1]) {
                    Log.e(TAG, "清理缓存");
                }
                if (checked[2]) {
                    Log.e(TAG, "清理地理信息");
                }
                if (checked[3]) {
                    Log.e(TAG, "清理密码");
                }
                if (checked[4]) {
                    Log.e(TAG, "清理Cookies");
                }
            }
        }).setNegativeButton("CANCEL", null).setTitle("清理用户数据");
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Saves the new state under the key that initViews stored in the toggled switch's tag.
     */
    private class SwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String key = (String) buttonView.getTag();
            savePreferenceValue(key, isChecked);
        }
    }

}
