/*
 * Base activity that subclasses fill in through getLayoutResId, initViews and initData. onCreate
 * picks the day or night theme from the stored night_mode setting, inflates the layout, binds
 * views with Butter Knife, runs initViews then initData, and then applies ScreenUtil scaling and
 * title-bar padding. onResume recolors the optional title bar from the night-mode and skin
 * settings. onPause and onResume report to StatService, and activity results are forwarded to
 * UMShareAPI.
 */
package com.prirotec.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ScreenUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMShareAPI;

/**
 * 基类
 */
public abstract class BaseScaledActivity extends RxAppCompatActivity {
    protected Context mContext;
    @Nullable
    @BindView(R.id.titleView)
    protected FrameLayout titleBar;
    @Nullable
    @BindView(R.id.titleText)
    protected TextView titleText;//标题

    @Nullable
    @BindView(R.id.btnLeft)
    protected ImageView btnLeft;

    @Nullable
    @BindView(R.id.nightMode)
    protected View nightModeMock;

    protected boolean NIGHT_MODE = false;

    /**
     * When this is true before onCreate runs, theme selection is skipped. onCreate resets it to
     * false right after super.onCreate.
     */
    protected boolean IS_ABOUT = false;

    /**
     * When true, onCreate passes the android.R.id.content view to ScreenUtil.initScale after
     * initViews and initData have run.
     */
    protected boolean isScale = true;

    protected String TAG;

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView so that the chosen theme
        // applies when the layout is inflated.
        if (!IS_ABOUT) {
            if (Helper.get(this, "night_mode", false)) {
                setTheme(R.style.night_setting_theme);
            } else {
                setTheme(R.style.day_setting_theme);
            }
        }
        super.onCreate(savedInstanceState);
        IS_ABOUT = false;
        mContext = this;
        TAG = this.getClass().getCanonicalName();
        // The layout must be set before ButterKnife.bind; otherwise the bindings find no views and
        // the optional title fields stay null.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        ScreenUtil.initSystemBar(this);
        initViews();
        initData();
        // Runs only after both subclass setup steps, on the whole content view.
        if (isScale) {
            ScreenUtil.initScale(ButterKnife.findById(this, android.R.id.content));
        }
        if (titleBar != null) ScreenUtil.initTopPadding(this, titleBar);

    }

    /**标题栏初始化**/
    protected void inittitleview() {
        // Called from onResume, so the title bar follows setting changes made while the activity
        // was in the background. Night mode uses fixed night colors. Otherwise the bar takes the
        // skin color: skin type 0 or -1 gets dark text and the normal back icon, and any other
        // skin type gets white text and the white back icon.
        if (titleBar != null) {
            if (Helper.get(this, "night_mode", false)) {

                titleBar.setBackgroundResource(R.color.mainBgColor_night);
                titleText.setTextColor(getResources().getColor(R.color.textColor_1_night));//设置文字颜色
                btnLeft.setImageResource(R.drawable.back_disabled);

            } else {
                titleBar.setBackgroundColor(Helper.getSkinColor(this));
                if (Helper.get(this, Constants.SKIN_TYPE, 0) == 0||Helper.get(this, Constants.SKIN_TYPE, 0) == -1) {
                    titleText.setTextColor(ContextCompat.getColor(this, R.color.textColor_1));
                    btnLeft.setImageResource(R.drawable.top_back_btn);
                } else {
                    titleText.setTextColor(ContextCompat.getColor(this, R.color.white));//设置文字颜色
                    btnLeft.setImageResource(R.drawable.top_back_btn_white);

                }
            }
        }

    }

    @Override
    public void setTitle(int resId) {
        // Resolves the string resource and delegates to setTitle(String), which writes to the view
        // with id titleText.
        setTitle(getResources().getString(resId));
    }

    protected void setTitle(String title) {
        TextView toolbarTitleTextView = (TextView) ButterKnife.findById(this, R.id.titleText);
        toolbarTitleTextView.setText(title);
    }

    public void setBackClick(View.OnClickListener listener) {
        ImageView backButton = ButterKnife.findById(this, R.id.btnLeft);
        backButton.setOnClickListener(listener);
    }

    public void startActivity(Class clazz) {
        Intent i = new Intent(mContext, clazz);
        startActivity(i);
    }

    @Override
    protected void onPause() {
        StatService.onPause(this);
        super.onPause();

    }


    /**
     * to hide keyboard
     */
    public void hideSoftKeyBord(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //显示软键盘
    protected void showSoftKeyboard(final View webView) {
        InputMethodManager imm = (InputMethodManager) webView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(webView, 0);
        webView.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI. Any exception from that call is caught
        // and ignored.
        try {
            if (UMShareAPI.get(this) != null) {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        // StatService is notified before super.onResume, and inittitleview runs after it. A
        // subclass that calls super.onResume first can therefore recolor the title bar afterwards.
        StatService.onResume(this);
        super.onResume();
        inittitleview();

    }
}
