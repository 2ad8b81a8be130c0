/*
 * Shows the tech news channel, "keji", in a pull-to-refresh list built on NewsBaseFragment. On
 * creation it renders the JSON cached under "SCIENCE_NEWS" after 100 ms, then fetches the first
 * page, caches it and renders it again, this time asking the base for ads. Pulling the header or
 * footer calls the base's requestNewsData and starts a poller thread. The poller waits for
 * REFRESH_COMPLETE, then posts to mHandler to end the refresh animation. mHandler codes: 0 renders
 * the cache, 1 renders fresh data, 3 ends the refresh.
 */
package com.prirotec.ui.fragment.newsfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 科技
 */

public class ScienceFragment extends NewsBaseFragment {
    /**
     * Set in onAttach; used for the adapter, stats events and the date label.
     */
    private Context mContext;

    @BindView(R.id.lv_news)
    PullToRefreshListView lv_news;

    /**
     * Items of the page last rendered by updateNewsList.
     */
    List<NewsInfo.DataBean> newsInfoList;
    /**
     * Indices into newsWithAdList of rows the user opened, each added once; passed to every new
     * adapter.
     */
    private List<Integer> clickList = new ArrayList<>();
    private String json;

    /**
     * Runs on the looper of the thread that creates the fragment, so rendering and list calls
     * happen there and not on network or poller threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    json = MYAppplication.aCache.getAsString("SCIENCE_NEWS");
                    // A cache render requests no ads; only code 1 does.
                    updateNewsList(json, false);
                    break;
                case 1:
                    json = MYAppplication.aCache.getAsString("SCIENCE_NEWS");
                    updateNewsList(json, true);
                    break;
                case 3:
                    try {
                        // Ends the header or footer spinner started by the pull.
                        lv_news.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    /**
     * Replaces the whole list and builds a new adapter. Empty data throws before the clear, leaving
     * the list and its adapter as they were.
     */
    private void updateNewsList(String json, boolean isNew) {


        try {
            Gson gson = new Gson();
            NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
            newsInfoList = newsInfo.getData();

            // An empty data list throws here, before the old rows are cleared, so the rows and the
            // adapter showing them stay as they were.
            startKey = newsInfoList.get(newsInfoList.size() - 1).getRowkey();
            if (newsWithAdList.size() != 0) {
                newsWithAdList.clear();
            }
            newsWithAdList.addAll(newsInfoList);
            // A new adapter is built on each render, while clickList keeps its indices across
            // renders.
            newsAdapter = new NewsAdapter(mContext, newsWithAdList, clickList, MainActivity.INSTANCE);
            lv_news.setAdapter(newsAdapter);
            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the pull-to-refresh header, so row i of newsWithAdList sits at
                    // position i+1; position 1 maps to index 0. Positions past the list are
                    // ignored.
                    if (position > 0 && position < newsWithAdList.size() + 1) {
                        try {
                            if (!clickList.contains(position - 1)) {
                                clickList.add(position - 1);
                            }

                            // News rows log a stats event, open their URL and turn author, title
                            // and date grey at once.
                            if (newsWithAdList.get(position - 1) instanceof NewsInfo.DataBean) {
                                String url = ((NewsInfo.DataBean) newsWithAdList.get(position - 1)).getUrl();
                                if (url != null) {
                                    StatService.onEvent(mContext, "主界面-点击新闻列表", "点击新闻列表");
                                    MainActivity.INSTANCE.navigateToUrl(url);
                                }
                                ((TextView) view.findViewById(R.id.tv_author)).setTextColor(Color.parseColor("#999999"));
                                ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
                                ((TextView) view.findViewById(R.id.tv_date)).setTextColor(Color.parseColor("#999999"));
                            }
                            // Called for every clicked row; it acts only on ad rows.
                            visitNativeAd(position - 1,view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Only fresh web data sends GET_AD, which overwrites rows 5 and 15 with ads.
            if (isNew) {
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
        Log.v("getLayoutResId", "science oncreateview");
        // BOTH enables the header pull for newer items and the footer pull for the next page.
        lv_news.setMode(PullToRefreshBase.Mode.BOTH);
        lv_news.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                try {
                    String label = DateUtils.formatDateTime(mContext.getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                    // A header pull passes isDownRefresh true, so new items go on top; a footer
                    // pull appends. Each pull starts its own poller.
                    if (refreshView.isShownHeader()) {
                        requestNewsData("keji", true);

                        waitFresh();
                    }
                    if (refreshView.isShownFooter()) {
                        requestNewsData("keji", false);
                        waitFresh();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ListView actualListView = lv_news.getRefreshableView();
        // Registered on the inner ListView, not on the pull-to-refresh wrapper.
        registerForContextMenu(actualListView);
    }

    /**
     * Checks the flag once a second on a new thread, then posts code 3 so onRefreshComplete runs
     * on mHandler's thread. The first check comes after the first sleep, so the spinner lasts at
     * least one second.
     */
    private void waitFresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (REFRESH_COMPLETE) {
                        break;
                    }
                }
                mHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    @Override
    protected void initLocalData() {
        // Delayed by 100 ms, so the cached render runs after onCreateView has returned the view.
        mHandler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void initWebData() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // An empty endkey asks for the channel's first page.
        Request request = new Request.Builder().url(Constants.URL_REFRESH_NEWS + "keji" + "&endkey=&qid=YOUR_QID").build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            // Failures are ignored and the cached list stays.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // an error page is no news: the cached list stays
                if (!response.isSuccessful()) {
                    return;
                }

                // Stores the raw body, so the next start of the fragment shows this page from the
                // cache.
                MYAppplication.aCache.put("SCIENCE_NEWS", result);
                mHandler.sendEmptyMessageDelayed(1, 100);
            }
        });
    }
}
