/*
 * Shows an about screen whose version label is filled from the package manager and which closes on
 * its close button. BaseScaledActivity drives setup through the overridden getLayoutResId,
 * initData and initViews, and onCreate sets the inherited IS_ABOUT flag before handing over to it.
 * On resume the container is repainted in day or night colors, but only when the stored night_mode
 * value differs from the inherited NIGHT_MODE flag, which is then flipped to match.
 */
package com.prirotec.ui.activities.preferences;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.Helper;

public class AboutActivity extends BaseScaledActivity {

    @BindView(R.id.about_version)
    TextView tv_version;

    @BindView(R.id.ll_about)
    protected LinearLayout ll_about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while the base class's onCreate
        // runs.
        IS_ABOUT = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        try {
            // Reads versionName of this app's own package; if the lookup throws, the trace is
            // printed and the label keeps the text from the layout.
            tv_version.setText("版本: " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.AboutActivity_CloseBtn)
    public void close() {
        finish();
    }

    /**
     * Brower icon 大图片button和Dots 不能使用改变背景的方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean currentNightMode = Helper.get(AboutActivity.this, "night_mode", false);
        if (currentNightMode != NIGHT_MODE) {
            NIGHT_MODE = !NIGHT_MODE;
            ll_about.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.backgroundColor_night) : getResources().getColor(R.color.backgroundColor));
            // Children are recolored by type: TextViews get a text color, ImageViews are left as
            // they are per the note above, and every other child gets a background color.
            for (int i = 0; i < ll_about.getChildCount(); i++) {
                View view_child = ll_about.getChildAt(i);
                if (view_child instanceof TextView) {
                    ((TextView) view_child).setTextColor(NIGHT_MODE ? getResources().getColor(R.color.textColor_1_night) : getResources().getColor(R.color.textColor_1));
                } else {
                    if (view_child instanceof ImageView) {
                    } else {
                        view_child.setBackgroundColor(NIGHT_MODE ? getResources().getColor(R.color.mainBgColor_night) : getResources().getColor(R.color.mainBgColor));
                    }
                }
            }
        }
    }
}
