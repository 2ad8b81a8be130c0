/*
 * Builds and drives the browser's home page. onCreateView binds the views, then sets up the search
 * bar, the paged shortcut grid, the news channels in a sliding panel, and the pull-down wave.
 * onResume reloads the grid, the search engine and the day or night look each time the page comes
 * back. Several calls go through MainActivity.INSTANCE, so that activity must exist. Background
 * answers are posted through mHandler, whose pending posts are dropped when the view is destroyed.
 */
package com.prirotec.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.model.adapters.HomeNavPagerAdapter;
import com.prirotec.slidinguppanel.SlidingUpPanelLayout;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.activities.SearchActivity;
import com.prirotec.ui.fragment.newsfragment.CarFragment;
import com.prirotec.ui.fragment.newsfragment.EntertainmentFragment;
import com.prirotec.ui.fragment.newsfragment.FashionFragment;
import com.prirotec.ui.fragment.newsfragment.FinanceFragment;
import com.prirotec.ui.fragment.newsfragment.GameFragment;
import com.prirotec.ui.fragment.newsfragment.HeadFragment;
import com.prirotec.ui.fragment.newsfragment.InnerFragment;
import com.prirotec.ui.fragment.newsfragment.InternationalFragment;
import com.prirotec.ui.fragment.newsfragment.JokeFragment;
import com.prirotec.ui.fragment.newsfragment.MilitaryFragment;
import com.prirotec.ui.fragment.newsfragment.ScienceFragment;
import com.prirotec.ui.fragment.newsfragment.SocialFragment;
import com.prirotec.ui.fragment.newsfragment.SportsFragment;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.view.CustomWaveView;
import com.prirotec.view.PagerSlidingTabStrip;
import com.prirotec.view.SelectEnginePop;
import com.prirotec.view.SmartSlideViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The home page: the skin header with the search bar, the shortcut grid and the news panel that
 * slides up over them.
 */
public class MainFragment extends Fragment implements HomeNavPagerAdapter.OnItemLongClickListener {

    /**
     * The init methods read these views right after ButterKnife.bind in onCreateView, so they must
     * be set by then; after unbind they are null.
     */
    TextView refresh_tv;
    View ll_list_head;
    LinearLayout ll_panl;
    View BarLayout_Search;
    View mBarlayoutEt;
    SmartSlideViewPager mMainNewsPager;
    PagerSlidingTabStrip mNewsPagerTab;
    SlidingUpPanelLayout mNewsSlidingUpPanel;
    RelativeLayout mBarLayout;
    ImageButton GoBtn;
    RelativeLayout mMainContent;
    View middle_line;
    ImageView mNewsTopSearchIcon;
    TextView et_url_text;
    CustomWaveView waveView;
    RelativeLayout anim_area;
    ImageView rl_bg;
    RelativeLayout rl_fragment_main;

    /**
     * The skins of ChangeSkinActivity, in its order; Constants.SKIN_TYPE indexes them.
     */
    private static final int[] SKINS = {R.drawable.skin_normal, R.drawable.skin_red, R.drawable.skin_green,
            R.drawable.skin_gray, R.drawable.skin_orange, R.drawable.skin_blue, R.drawable.skin_black,
            R.drawable.skin_0, R.drawable.skin_1, R.drawable.skin_2, R.drawable.skin_3, R.drawable.skin_4,
            R.drawable.skin_5};
    // the header band of the 720-wide design, as in fragment_main
    private static final int HEADER_HEIGHT = 260;

    private Unbinder unbinder;
    private ViewPager mNavPager;
    private LinearLayout mNavIndicator;
    private HomeNavPagerAdapter mNavAdapter;
    /**
     * Backs the grid; its last entry is always the add tile appended by loadNavList, and
     * updataGuild inserts in front of it.
     */
    private List<HomeRecommendInfo> mNavList = new ArrayList<>();
    private List<Fragment> newsFragments;
    /**
     * Holds the raw Y of the last touch event, so each move passes only the distance since the
     * previous one.
     */
    private float mLastY;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ScreenUtil.initScale(view);
        unbinder = ButterKnife.bind(this, view);
        mNavPager = (ViewPager) view.findViewById(R.id.vp_home_nav);
        mNavIndicator = (LinearLayout) view.findViewById(R.id.ll_nav_indicator);

        // These calls need the bound views, so they come after bind; initNavGrid also needs
        // mNavPager and mNavIndicator, found just above.
        initSearchBar();
        initNavGrid();
        initNews();
        initWave();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // tiles other screens stored while the browser was away
        reloadNavGrid();
        refreshEngine();
        initNightMode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending head-news update so it does not run after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    private void initSearchBar() {
        View.OnClickListener toSearch = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                // An empty url_content opens SearchActivity with no text; the result goes back to
                // MainActivity under REQUEST_SEARCH, not to this fragment.
                searchIntent.putExtra("url_content", "");
                MainActivity.INSTANCE.startActivityForResult(searchIntent, MainActivity.REQUEST_SEARCH);
            }
        };
        BarLayout_Search.setOnClickListener(toSearch);
        mBarlayoutEt.setOnClickListener(toSearch);
        GoBtn.setOnClickListener(toSearch);
        mNewsTopSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectEnginePop enginePop = new SelectEnginePop(getActivity());
                enginePop.setOnItemClick(new SelectEnginePop.OnItemClick() {
                    @Override
                    public void onItemCkick(int position, HomeRecommendInfo info) {
                        mNewsTopSearchIcon.setImageResource(info.drawable);
                        et_url_text.setHint(info.hint);
                    }
                });
                enginePop.show(mNewsTopSearchIcon);
            }
        });
    }

    /**
     * Shows the engine the user chose last (SelectEnginePop keeps it in the cache).
     */
    public void refreshEngine() {
        // The cached object must be a HomeRecommendInfo, or the cast fails.
        HomeRecommendInfo info = (HomeRecommendInfo) MYAppplication.aCache.getAsObject("engine");
        if (info != null) {
            mNewsTopSearchIcon.setImageResource(info.drawable);
            et_url_text.setHint(info.hint);
        } else {
            // With nothing cached, the baidu_search icon and the default hint show.
            mNewsTopSearchIcon.setImageResource(R.drawable.baidu_search);
            et_url_text.setHint(R.string.main_search_hint);
        }
    }

    private void initNavGrid() {
        mNavList = loadNavList();
        mNavAdapter = new HomeNavPagerAdapter(getActivity(), mNavList, this);
        mNavPager.setAdapter(mNavAdapter);
        mNavPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
        // The indicator is built after setAdapter, so getCurrentItem is valid when it marks the
        // selected dot.
        initPagerIndicator(mNavAdapter.getCount());
    }

    /**
     * The shortcuts of the recommend table, then the "添加" tile that opens RecommendActivity.
     */
    private List<HomeRecommendInfo> loadNavList() {
        HistoryDatabase database = HistoryDatabase.getHistoryDatabase(getActivity());
        // This method appends to the returned list, so the list must be modifiable.
        List<HomeRecommendInfo> list = database.getLastHundredRecommendItems();
        database.close();
        HomeRecommendInfo addInfo = new HomeRecommendInfo();
        addInfo.name = "添加";
        addInfo.pic = "add";
        addInfo.url = "native";
        // Appended after the stored shortcuts, the add tile is always the final tile.
        list.add(addInfo);
        return list;
    }

    /**
     * Reads the shortcuts again, after other screens may have added or removed some.
     */
    public void reloadNavGrid() {
        mNavList = loadNavList();
        // Hands the adapter the new list, then rebuilds the dots, because the page count can
        // change.
        mNavAdapter.setViewList(mNavList);
        mNavAdapter.notifyDataSetChanged();
        initPagerIndicator(mNavAdapter.getCount());
    }

    /**
     * Adds a shortcut that was just stored in the recommend table, in front of the "添加" tile.
     */
    public void updataGuild(String url, String name) {
        // An address already in the grid is ignored, so repeated calls add at most one tile.
        for (HomeRecommendInfo info : mNavList) {
            if (url.equals(info.url)) {
                return;
            }
        }
        HomeRecommendInfo info = new HomeRecommendInfo();
        info.name = name;
        info.url = url;
        info.pic = "";
        // Picks one of three badge backgrounds at random: 0, 1 or 2.
        info.favTextBg = new Random().nextInt(3);
        // Inserting at size − 1 keeps the add tile last; with 5 entries, the new tile goes to
        // index 4 and the add tile moves to 5.
        mNavList.add(mNavList.size() - 1, info);
        if (mNavAdapter != null) {
            mNavAdapter.notifyDataSetChanged();
            initPagerIndicator(mNavAdapter.getCount());
        }
    }

    /**
     * Rebuilds one dot per page, each 12 design units wide with half a dot of space on each side;
     * a single page gets no dots. With three pages, the current page's dot is tinted tabBtnColor
     * and the other two main_line.
     */
    @Override
    public void initPagerIndicator(int count) {
        // Does nothing if called before the indicator view is found.
        if (mNavIndicator == null) {
            return;
        }
        mNavIndicator.removeAllViews();
        if (count > 1) {
            int size = ScreenUtil.getScalePxValue(12);
            for (int i = 0; i < count; i++) {
                View dot = new View(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = params.rightMargin = size / 2;
                mNavIndicator.addView(dot, params);
            }
        }
        selectIndicator(mNavPager.getCurrentItem());
    }

    /**
     * Walks every dot, so a position past the last dot leaves all dots in the line colour.
     */
    private void selectIndicator(int position) {
        for (int i = 0; i < mNavIndicator.getChildCount(); i++) {
            mNavIndicator.getChildAt(i).setBackgroundResource(i == position ? R.color.tabBtnColor : R.color.main_line);
        }
    }

    @Override
    public void setNavEditStatus(boolean enable) {
        MainActivity.INSTANCE.setNavEditStatus(enable);
    }

    /**
     * Delete mode may start only while the grid shows, not under the opened news panel.
     */
    @Override
    public boolean getViewStatus() {
        return !isNewsExpanded();
    }

    public boolean isNavEditing() {
        return mNavAdapter != null && mNavAdapter.getIsShowDelete();
    }

    /**
     * The grid must be built first, as mNavAdapter is null until onCreateView runs.
     */
    public void endNavEdit() {
        mNavAdapter.setShowDelete(false);
    }

    private void initNews() {
        // Titles are matched to channels by position, so the order of the NewsChannels array must
        // follow the fragment list below.
        final String[] titles = getResources().getStringArray(R.array.NewsChannels);
        // A fixed list of instances: the pager adapter returns these same objects, and
        // loadHeadNews relies on index 0 being the HeadFragment.
        newsFragments = Arrays.<Fragment>asList(new HeadFragment(), new InnerFragment(),
                new InternationalFragment(), new SocialFragment(), new EntertainmentFragment(),
                new SportsFragment(), new MilitaryFragment(), new ScienceFragment(), new FinanceFragment(),
                new FashionFragment(), new CarFragment(), new GameFragment(), new JokeFragment());
        mMainNewsPager.setPagingEnabled(true);
        mMainNewsPager.setMain(true);
        // every channel keeps its view: a channel binds its list only the first time it is made
        mMainNewsPager.setOffscreenPageLimit(newsFragments.size());
        mMainNewsPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return newsFragments.get(position);
            }

            @Override
            public int getCount() {
                return newsFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mNewsPagerTab.setViewPager(mMainNewsPager);

        // The list header shows only while the panel is fully open.
        mNewsSlidingUpPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                ll_list_head.setVisibility(newState == SlidingUpPanelLayout.PanelState.EXPANDED ? View.VISIBLE : View.GONE);
            }
        });
        refresh_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseNews();
            }
        });
        // the collapsed panel fills what the header and the grid leave free
        mNewsSlidingUpPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After unbind the panel field is null, while this listener is still registered.
                if (mNewsSlidingUpPanel == null) {
                    return;
                }
                // For example, a 1200-pixel panel whose anim_area ends at 800 gets a collapsed
                // height of 400; when the grid leaves less, the tab strip's height is the floor.
                int height = Math.max(mNewsSlidingUpPanel.getHeight() - anim_area.getBottom(),
                        mNewsPagerTab.getHeight());
                // Only a changed height is set, so repeated layout passes leave the panel alone.
                if (height > 0 && height != mNewsSlidingUpPanel.getPanelHeight()) {
                    mNewsSlidingUpPanel.setPanelHeight(height);
                }
            }
        });
        loadHeadNews();
    }

    /**
     * The headline channel shows what the cache holds under "HEAD_NEWS"; this fills it from the
     * news server and has the channel read it again.
     */
    private void loadHeadNews() {
        Request request = new Request.Builder().url(Constants.URL_REFRESH_NEWS + "toutiao&endkey=&qid=jingwangllq").build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before success is checked; a failed request or an error status
                // leaves the cached news as it was.
                String result = response.body().string();
                if (response.isSuccessful()) {
                    // The cache is written before the post, so the channel can read the new data
                    // later even if this update is dropped.
                    MYAppplication.aCache.put("HEAD_NEWS", result);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HeadFragment headFragment = (HeadFragment) newsFragments.get(0);
                            // Only a channel that has a view is told to refresh.
                            if (headFragment.getView() != null) {
                                headFragment.updateNewsData();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * False before the panel is bound or after unbind.
     */
    public boolean isNewsExpanded() {
        return mNewsSlidingUpPanel != null
                && mNewsSlidingUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    /**
     * Used by the refresh button too; the panel must be bound.
     */
    public void collapseNews() {
        mNewsSlidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Pulling the header down past the wave's full height opens the card page.
     */
    private void initWave() {
        // Sizes the wave to the header band, 260 design units scaled to the screen.
        waveView.initView(ScreenUtil.getScalePxValue(HEADER_HEIGHT), null);
        mMainContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Each move passes the vertical distance since the last event, not since
                        // the touch began.
                        waveView.goAnimation(event.getX(), (int) (event.getRawY() - mLastY));
                        mLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Releasing at or past the wave's MAXHEIGHT, scaled to the screen, opens
                        // the second page; every release resets the wave.
                        if (waveView.getOffset() >= ScreenUtil.getScalePxValue(waveView.MAXHEIGHT)) {
                            MainActivity.INSTANCE.showSecondMain();
                        }
                        waveView.resetAnimation();
                        break;
                }
                // Returning true keeps the rest of the gesture coming after ACTION_DOWN.
                return true;
            }
        });
        applySkin();
    }

    /**
     * Stores the chosen skin (0..12, or -1 for the user's own picture in skin.png) and paints
     * the header with it.
     */
    public void updateTopSkin(int skinType) {
        // The skin is stored even in night mode, so it shows once night mode ends; only the
        // painting waits.
        Helper.set(MYAppplication.getInstance(), Constants.SKIN_TYPE, skinType);
        // rl_bg is null before binding and after unbind.
        if (rl_bg != null && !Helper.get(MYAppplication.getInstance(), "night_mode", false)) {
            applySkin();
        }
    }

    private void applySkin() {
        Context context = rl_bg.getContext();
        int skinType = Helper.get(context, Constants.SKIN_TYPE, 0);
        Bitmap picture = null;
        // -1 reads the picture from the app's files; if the file is missing or cannot be decoded,
        // picture stays null and the first skin shows.
        if (skinType == -1) {
            picture = BitmapFactory.decodeFile(new File(context.getFilesDir(), "skin.png").getPath());
        }
        if (picture != null) {
            rl_bg.setImageBitmap(picture);
        } else {
            // Any stored number outside 0..12, such as 20 or -2, falls back to the first skin.
            rl_bg.setImageResource(skinType >= 0 && skinType < SKINS.length ? SKINS[skinType] : SKINS[0]);
        }
        // The wave is recoloured from the stored skin, and invalidate redraws it.
        waveView.setColor(Helper.getSkinColor(context));
        waveView.invalidate();
    }

    public void initNightMode() {
        Context context = getActivity();
        // Night mode paints the header, the wave and the backgrounds one flat colour; day mode
        // restores the skin and the day backgrounds.
        if (Helper.get(context, "night_mode", false)) {
            int night = ContextCompat.getColor(context, R.color.mainBgColor_night);
            rl_bg.setImageDrawable(new ColorDrawable(night));
            waveView.setColor(night);
            waveView.invalidate();
            BarLayout_Search.setBackgroundResource(R.drawable.shape_search_bg_night);
            rl_fragment_main.setBackgroundColor(night);
            ll_panl.setBackgroundColor(night);
        } else {
            applySkin();
            BarLayout_Search.setBackgroundResource(R.drawable.shape_search_bg);
            rl_fragment_main.setBackgroundColor(ContextCompat.getColor(context, R.color.mainBgColor));
            ll_panl.setBackgroundColor(ContextCompat.getColor(context, R.color.mainBgColor));
        }
    }
}
