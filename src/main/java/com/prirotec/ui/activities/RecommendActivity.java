/*
 * Shows a recommendations screen whose content area starts with a HotFragment and gains a
 * CustomFragment on top when the custom label is released. onCreate picks the night or day theme
 * from the stored night_mode flag before super.onCreate, then runs initView, setListener and
 * initData in that order. initData creates the FragmentManager that the touch listener needs
 * later. The title bar is colored from night mode or from the skin setting. The back key, the back
 * icon and the title all close the screen by posting a message to mHandler, which finishes the
 * activity.
 */
package com.prirotec.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotec.R;
import com.prirotec.ui.fragment.CustomFragment;
import com.prirotec.ui.fragment.HotFragment;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ScreenUtil;

public class RecommendActivity extends FragmentActivity implements View.OnClickListener {

    public View rl_title;
    private ImageView iv_back;
    private TextView tv_title, tv_custom;
    private FragmentManager fm;
    private View fl_content, view_night;
    /**
     * what code of the only message mHandler acts on.
     */
    private final int UPDATA_RECOMMEND = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView for the theme to apply to
        // the inflated views.
        if (Helper.get(this, "night_mode", false)){
            setTheme(R.style.night_theme);
        }else {
            setTheme(R.style.day_theme);
        }
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView in initView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        initView();

        setListener();

        initData();

    }

    public void initView() {
        setContentView(R.layout.activity_recommend);
        //缩放View
        ScreenUtil.initScale(findViewById(R.id.rl_recommend));
        //状态栏初始化
        ScreenUtil.initSystemBar(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_custom = (TextView) findViewById(R.id.tv_custom);
        view_night = findViewById(R.id.view_night);
        rl_title = findViewById(R.id.rl_title);
        ScreenUtil.initTopPadding(this,rl_title);
        fl_content = findViewById(R.id.fl_content);

        if (Helper.get(this, "night_mode", false)){
            iv_back.setImageResource(R.drawable.back_disabled);
            view_night.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(ContextCompat.getColor(RecommendActivity.this, R.color.mainBgColor_night));
        }else {
            // Skin type 0 or -1 gets the dark back icon and dark title text, and any other skin
            // gets a white icon and title on the skin color; tv_custom keeps textColor_1 in both
            // cases.
            if (Helper.get(this, Constants.SKIN_TYPE, 0) == 0 ||
                    Helper.get(this, Constants.SKIN_TYPE, 0) == -1){
                iv_back.setImageResource(R.drawable.back);
                tv_title.setTextColor(ContextCompat.getColor(RecommendActivity.this, R.color.textColor_1));
                tv_custom.setTextColor(ContextCompat.getColor(RecommendActivity.this, R.color.textColor_1));
            }else {
                iv_back.setImageResource(R.drawable.top_back_btn_white);
                tv_title.setTextColor(ContextCompat.getColor(RecommendActivity.this, R.color.white));
                tv_custom.setTextColor(ContextCompat.getColor(RecommendActivity.this, R.color.textColor_1));
            }
            view_night.setVisibility(View.GONE);
            rl_title.setBackgroundColor(Helper.getSkinColor(this));
        }
    }

    public void setListener() {
        iv_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        // fm is set in initData, which runs after this but before any touch can arrive.
        // ACTION_DOWN only recolors the label, and ACTION_UP hides it and adds a CustomFragment. A
        // cancelled gesture leaves the label recolored and visible. Returning true keeps the rest
        // of each gesture coming to this listener.
        tv_custom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tv_custom.setTextColor(Color.parseColor("#4982ff"));
                        break;
                    case MotionEvent.ACTION_UP:
                        tv_custom.setVisibility(View.GONE);
                        FragmentTransaction transaction = fm.beginTransaction();
                        CustomFragment customFragment = new CustomFragment();
                        // add, not replace, so the HotFragment stays in fl_content underneath the
                        // new fragment.
                        transaction.add(R.id.fl_content, customFragment);
                        transaction.commit();
                        break;
                }
                return true;
            }
        });
    }

    public void initData() {
        // fm is stored for the touch listener and is null until this line runs.
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        HotFragment hotFragment = new HotFragment();
        // replace removes any fragment already in fl_content before the HotFragment goes in.
        transaction.replace(R.id.fl_content, hotFragment);
        transaction.commit();
    }

    /**
     * Finishes the activity on UPDATA_RECOMMEND and ignores any other code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_RECOMMEND:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Zero delay still queues the message, so finish runs on a later pass of the main
                // loop, outside this click callback.
                mHandler.sendEmptyMessageDelayed(UPDATA_RECOMMEND, 0);
                break;
            case R.id.tv_title:
                mHandler.sendEmptyMessageDelayed(UPDATA_RECOMMEND, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Same night or day setup as initView, except that day mode always uses the dark back icon,
     * whatever the skin.
     */
    private void initNightMode() {
        if (Helper.get(this, "night_mode", false)) {
            iv_back.setImageResource(R.drawable.back_disabled);
            view_night.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(ContextCompat.getColor(RecommendActivity.this, R.color.mainBgColor_night));
        } else {
            iv_back.setImageResource(R.drawable.back);
            view_night.setVisibility(View.GONE);
            rl_title.setBackgroundColor(Helper.getSkinColor(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed before mHandler is dropped, so no queued finish runs after
        // destruction.
        fm = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through mHandler like the back icon; every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mHandler.sendEmptyMessageDelayed(UPDATA_RECOMMEND, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
