/*
 * Pages the home screen's recommended sites in a ViewPager, ten per page, with each page holding a
 * GridView. updateData reloads the list from HistoryDatabase and appends one "add" entry whose url
 * is "native". Tapping that entry opens RecommendActivity for a result, while any other tile calls
 * navigateToUrl on MainActivity. Pages removed in destroyItem are kept in a cache, and
 * instantiateItem reuses them before inflating new ones.
 */
package com.prirotec.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.model.adapters.RecommendAdapter;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.activities.RecommendActivity;
import com.prirotec.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MainRecommendPagerAdapter extends PagerAdapter {
    /**
     * Detached page views kept for reuse. The cache grows by one in each destroyItem and shrinks
     * by one in each reuse.
     */
    private List<View> cache = new ArrayList<>();
    private List<HomeRecommendInfo> recommendList;
    private MainActivity mainActivity;

    public MainRecommendPagerAdapter(MainActivity context) {
        mainActivity = context;
        updateData();
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to rebuild every page on notifyDataSetChanged
        return POSITION_NONE;
    }

    public void updateData() {
        // The database is opened and closed on each call, and the query runs on the calling
        // thread.
        HistoryDatabase mDatabase = HistoryDatabase.getHistoryDatabase(mainActivity);
        recommendList = mDatabase.getLastHundredRecommendItems();
        HomeRecommendInfo homeInfo = new HomeRecommendInfo();
        homeInfo.name = "添加";
        homeInfo.pic = "add";
        homeInfo.url = "native";
        // The add entry always goes last, so it sits on the final page. The list returned by the
        // query must accept add.
        recommendList.add(homeInfo);
        mDatabase.close();
    }

    @Override
    public int getCount() {
        if (recommendList == null || recommendList.size() == 0) return 0;
        // For example, 23 entries including the add entry give ceil(2.3) = 3 pages, and the last
        // page holds 3 tiles.
        return (int) Math.ceil(recommendList.size() / 10.0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        try {
            // remove(0) on an empty cache throws, and that case simply falls through to inflating
            // a new view.
            view = cache.remove(0);
        } catch (Exception e) {
            view = null;
        }
        if (view == null) {
            view = LayoutInflater.from(mainActivity).inflate(R.layout.main_recommend_grid, null);
            // Scaling runs only on freshly inflated views, since reused views were scaled when
            // first created.
            ScreenUtil.initScale(view);
        }
        GridView gridView = (GridView) view.findViewById(R.id.recommendGrid);
        // A new RecommendAdapter is set even on a reused view, so the previous page's tiles are
        // replaced.
        gridView.setAdapter(new RecommendAdapter(mainActivity, getDataList(position), mainActivity));
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Maps a tile back to the full list: tile 4 on page 2 is entry 2 * 10 + 4 = 24.
                final int realPosition = position * 10 + i;
                if (recommendList.get(realPosition).url.equals("native")) {
                    Log.v("UPDATE_RECOMMEND", "native");
                    StatService.onEvent(mainActivity, "主界面-添加首页入口", "添加首页入口");
                    Intent intent = new Intent(mainActivity, RecommendActivity.class);
                    // The result comes back to MainActivity with request code 5.
                    mainActivity.startActivityForResult(intent, 5);
                } else {
                    Log.v("UPDATE_RECOMMEND", "navigateToUrl = " + recommendList.get(realPosition).url);
                    mainActivity.navigateToUrl(recommendList.get(realPosition).url);
                }
            }
        });
        container.addView(view);
        return view;
    }

    private List<HomeRecommendInfo> getDataList(int position) {
        Log.e("sub", "start:" + position * 10 + ",end:" + Math.min(((position + 1) * 10), recommendList.size()));
        // The end index is clamped to the list size, so page 2 of 23 entries covers indices 20 to
        // 22.
        return recommendList.subList(position * 10, Math.min(((position + 1) * 10), recommendList.size()));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The removed page is kept for the next instantiateItem instead of being discarded.
        cache.add((View) object);
    }
}
