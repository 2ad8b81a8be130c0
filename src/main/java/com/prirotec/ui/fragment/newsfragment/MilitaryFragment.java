/*
 * Shows a pull-to-refresh news list for the "junshi" category, filled through one Handler from a
 * cache entry and a network fetch. initLocalData posts message 0 to parse the JSON cached under
 * "MILITARY_NEWS". initWebData fetches the feed with OkHttp, caches the body under that key and
 * posts message 1. Either path calls updateNewsList, which refills newsWithAdList, records
 * startKey and rebuilds the adapter, and only message 1 goes on to send GET_AD. A pull at either
 * end calls requestNewsData and starts waitFresh, which posts message 3 to stop the animation
 * after REFRESH_COMPLETE becomes true.
 */
package com.prirotec.ui.fragment.newsfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.entity.NewsInfo;
import com.prirotec.model.adapters.NewsAdapter;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.Constants;
import com.prirotec.utils.MYAppplication;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 军事新闻
 */

public class MilitaryFragment extends NewsBaseFragment {
    private Context mContext;
    private String json;
    @BindView(R.id.lv_news)
    PullToRefreshListView lv_news;

    /**
     * Indices of rows already tapped, without duplicates. The list is passed to each new
     * NewsAdapter, so it outlives adapter rebuilds.
     */
    private List<Integer> clickList = new ArrayList<>();
    List<NewsInfo.DataBean> newsInfoList;

    /**
     * Runs on the looper of the thread that created the fragment. Background work posts here: 0
     * for cached JSON, 1 for freshly fetched JSON, 3 to end the pull animation.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    json = MYAppplication.aCache.getAsString("MILITARY_NEWS");
                    updateNewsList(json, false);
                    break;
                case 1:
                    json = MYAppplication.aCache.getAsString("MILITARY_NEWS");
                    updateNewsList(json, true);
                    break;
                case 3:
                    try {
                        lv_news.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * A null json, bad JSON or a missing field throws inside the try and is only printed, so the
     * shown rows stay unchanged.
     */
    private void updateNewsList(String json, boolean fromNet) {
        try {
            Gson gson = new Gson();
            NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
            newsInfoList = newsInfo.getData();

            // Needs at least one item. An empty data list throws here, before the clear, and the
            // rows and their adapter stay as they were. startKey keeps the row key of the last
            // item.
            startKey = newsInfoList.get(newsInfoList.size() - 1).getRowkey();
            if (newsWithAdList.size() != 0) {
                newsWithAdList.clear();
            }
            newsWithAdList.addAll(newsInfoList);


            // The adapter is replaced, not refreshed, on each call, and the click listener is set
            // again with it.
            newsAdapter = new NewsAdapter(mContext, newsWithAdList, clickList, MainActivity.INSTANCE);
            lv_news.setAdapter(newsAdapter);
            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The header takes position 0, so a tap maps to index position minus one. With
                    // 15 entries, positions 1 to 15 act on indices 0 to 14, and anything else is
                    // ignored.
                    if (position > 0 && position < newsWithAdList.size() + 1) {
                        try {
                            if (!clickList.contains(position - 1)) {//不包含才添加
                                clickList.add(position - 1);
                            }

                            // Only news entries open a page and turn their text grey. Any other
                            // entry is still recorded in clickList and still reaches
                            // visitNativeAd.
                            if (newsWithAdList.get(position - 1) instanceof NewsInfo.DataBean) {
                                String url = ((NewsInfo.DataBean) newsWithAdList.get(position - 1)).getUrl();
                                // A null URL skips the StatService event and the page, but the row
                                // still turns grey.
                                if (url != null) {
                                    StatService.onEvent(mContext, "主界面-点击新闻列表", "点击新闻列表");
                                    MainActivity.INSTANCE.navigateToUrl(url);
                                }
                                ((TextView) view.findViewById(R.id.tv_author))
                                        .setTextColor(Color.parseColor("#999999"));
                                ((TextView) view.findViewById(R.id.tv_title))
                                        .setTextColor(Color.parseColor("#999999"));
                                ((TextView) view.findViewById(R.id.tv_date))
                                        .setTextColor(Color.parseColor("#999999"));
                            }
                            visitNativeAd(position - 1, view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            // Only network data notifies the base handler with GET_AD.
            if (fromNet) {
                handler.sendEmptyMessage(GET_AD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_head_news;
    }

    @Override
    protected void initView() {
        Log.v("getLayoutResId", "junshi oncreateview");
        // BOTH allows pulling at the top and at the bottom; onRefresh tells the two apart by which
        // end is shown.
        lv_news.setMode(PullToRefreshBase.Mode.BOTH);
        lv_news.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                try {
                    String label = DateUtils.formatDateTime(mContext.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    // The top pull passes true and the bottom pull passes false to
                    // requestNewsData, and each starts a separate waiting thread.
                    if (refreshView.isShownHeader()) {
                        requestNewsData("junshi", true);
                        waitFresh();
                    }
                    if (refreshView.isShownFooter()) {
                        requestNewsData("junshi", false);
                        waitFresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ListView actualListView = lv_news.getRefreshableView();
        registerForContextMenu(actualListView);
    }

    /**
     * A new thread sleeps one second per loop until REFRESH_COMPLETE is true, then posts message
     * 3. Because the check comes after the sleep, the animation lasts at least about 1 s even when
     * the flag is already set.
     */
    private void waitFresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (REFRESH_COMPLETE == false);
                mHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    @Override
    protected void initLocalData() {
        mHandler.sendEmptyMessageDelayed(0, 100);
    }


    @Override
    protected void initWebData() {
        // A new client is made for each fetch; the query adds the category and fixed parameters to
        // URL_REFRESH_NEWS.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constants.URL_REFRESH_NEWS + "junshi&endkey=&qid=jingwangllq")
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs off the main thread. The body is consumed before the status check, and the
                // list update is handed to mHandler.
                String ResponeseString = response.body().string();
                // an error page is no news: the cached list stays
                if (!response.isSuccessful()) {
                    return;
                }
                // Message 1 reads the cache back, so it parses exactly this body.
                MYAppplication.aCache.put("MILITARY_NEWS", ResponeseString);
                mHandler.sendEmptyMessageDelayed(1, 100);
            }
        });
    }
}
