/*
 * Game center screen with two tabs, hot recommendations and subscribed games, shown in a ViewPager
 * driven by a TabLayout. initData builds the fragment list and pager adapter and styles the tabs.
 * It reloads the subscribed tab each time that tab is selected, and opens that tab when the launch
 * intent asks for Game.SUBSCRIBED. initViews sets the title, fixed tab mode and the night-mode
 * overlay. Callers pick the opening tab through getStartIntent.
 */
package com.prirotec.ui.activities.gamecenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.ui.activities.BaseScaledActivity;
import com.prirotec.utils.Helper;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.view.MockView;
import com.lzy.okhttpserver.download.DownloadManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GameCenterActivity extends BaseScaledActivity {

    /**
     * Request code that GameBaseFragment.onActivityResult checks before handling a returned game.
     */
    public static final int INTENT_START_GAME = 439;
    /**
     * Intent extra key under which getStartIntent stores the Game value.
     */
    private static final String SHOW_FRAGMENT = ":showGameFragment";
    @BindView(R.id.gameTabs)
    TabLayout gameTabs;
    @BindView(R.id.gamePager)
    ViewPager gamePager;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.mock)
    MockView mock;
    /**
     * Indexed by pager position in getPageTitle, so this array must stay in the same order and
     * length as fragments.
     */
    private final String[] titles = {"热门推荐", "我的游戏"};
    private List<Fragment> fragments;
    private HotGameFragment hotGameFragment;
    private DownloadManager downloadManager;

    @Override
    protected void initData() {
        hotGameFragment = new HotGameFragment();
        fragments = new ArrayList<>();
        fragments.add(hotGameFragment);
        fragments.add(new SubscribedGameFragment());
        // The adapter hands back the instances held in fragments; it does not create new ones per
        // position.
        gamePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        gameTabs.setupWithViewPager(gamePager);
        // The indicator is 5 px high, and the color is an opaque ARGB value.
        gameTabs.setSelectedTabIndicatorHeight(5);
        gameTabs.setSelectedTabIndicatorColor(0xFF4882FD);
        // setupIndicator already catches its own errors; this catch is a second guard so styling
        // problems never stop setup.
        try {
            setupIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        gamePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the SubscribedGameFragment added second above. The cast relies on
                // that order, and the fragment reloads its data each time the tab is shown.
                if (position == 1) {
                    ((SubscribedGameFragment) fragments.get(1)).refreshData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A missing extra gives null, so the pager stays on the first tab.
        Game game = (Game) getIntent().getSerializableExtra(SHOW_FRAGMENT);
        if (game == Game.SUBSCRIBED) {
            // Posted so the switch runs after the current setup pass; false jumps to the tab
            // without a scroll animation.
            gamePager.post(new Runnable() {
                @Override
                public void run() {
                    gamePager.setCurrentItem(1, false);
                }
            });
        }
        hotGameFragment.setOnCompliteListener(new HotGameFragment.OnCompliteListener() {
            @Override
            public void onComplite(List<AdsServiceEntity> adsServiceEntityList) {

            }
        });
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection, so it depends on that
     * support-library internal name; if the field is missing, the exception is caught and the tabs
     * keep their default look. Each tab gets width 0 with weight 1, so the two tabs split the
     * width equally, and a 120 px margin on each side scaled by ScreenUtil. The SDK check exists
     * because setMarginStart and setMarginEnd need API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setupIndicator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Class<?> tablayout = gameTabs.getClass();
                Field tabStrip = tablayout.getDeclaredField("mTabStrip");
                tabStrip.setAccessible(true);
                LinearLayout ll_tab = (LinearLayout) tabStrip.get(gameTabs);
                for (int i = 0; i < ll_tab.getChildCount(); i++) {
                    View child = ll_tab.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.setMarginStart(ScreenUtil.getScalePxValue(120));
                    params.setMarginEnd(ScreenUtil.getScalePxValue(120));
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_center;
    }

    @Override
    protected void initViews() {
        // Reads the night-mode preference, defaulting to day mode when it is unset.
        boolean isNightMode = Helper.get(this, "night_mode", false);
        setTitle("游戏中心");
        gameTabs.setTabMode(TabLayout.MODE_FIXED);
        if (isNightMode) {
            // In night mode the MockView overlay is shown and the back icon uses its disabled
            // look.
            mock.setVisibility(View.VISIBLE);
            btnLeft.setImageResource(R.drawable.back_disabled);
        } else {
            mock.setVisibility(View.GONE);
            btnLeft.setImageResource(R.drawable.back);
        }
    }

    @OnClick(R.id.btnLeft)
    void exit() {
        onBackPressed();
    }

    /**
     * Builds the intent that opens this screen on the tab chosen by game.
     */
    public static Intent getStartIntent(Context context, Game game) {
        Intent intent = new Intent(context, GameCenterActivity.class);
        intent.putExtra(SHOW_FRAGMENT, game);
        return intent;
    }

    /**
     * Only SUBSCRIBED changes the opening tab; HOT opens the first tab, the same as no value.
     */
    public enum Game {HOT, SUBSCRIBED}
}
