/*
 * Shows finance news in a pull-to-refresh list, fed through the FINANCE_NEWS entry of the shared
 * application cache. At startup, initLocalData posts message 0, which parses whatever the cache
 * already holds. initWebData fetches the "caijing" feed, writes the body into the cache and posts
 * message 1, which parses it and then asks the inherited handler for ads. Pulling either end of
 * the list calls the inherited requestNewsData and starts waitFresh, whose thread watches the
 * inherited REFRESH_COMPLETE flag and then posts message 3 to end the refresh. The base class owns
 * the list, the adapter and startKey, while clickList keeps tapped row indices across reloads.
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FinanceFragment extends NewsBaseFragment {
    @BindView(R.id.lv_news)
    PullToRefreshListView lv_news;
    private Context mContext;
    /**
     * Indices (not list positions) of tapped rows, recorded once each; the same list object is
     * handed to every NewsAdapter built in updateNewsList.
     */
    private List<Integer> clickList = new ArrayList<>();
    List<NewsInfo.DataBean> newsInfoList;
    /**
     * Last string read from the FINANCE_NEWS cache entry; messages 0 and 1 overwrite it before
     * each parse.
     */
    private String json;

    /**
     * Messages carry no payload: 0 and 1 both read the data back from the cache and differ only in
     * the fromNet flag, and 3 ends the pull-to-refresh state on the thread that owns the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    json = MYAppplication.aCache.getAsString("FINANCE_NEWS");
                    updateNewsList(json, false);
                    break;

                case 1:
                    json = MYAppplication.aCache.getAsString("FINANCE_NEWS");
                    updateNewsList(json, true);
                    break;

                //刷新完成
                case 3:
                    // Any exception here is printed and dropped, so handling of later messages is
                    // not affected.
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
     * Parses the cached JSON, replaces the list contents and rebuilds the adapter. A null cache
     * entry or unparsable JSON is caught below and leaves the list untouched. An empty data array
     * throws at the startKey line, before the list is cleared.
     */
    private void updateNewsList(final String json, boolean fromNet) {
        try {

            Gson gson = new Gson();
            NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
            newsInfoList = newsInfo.getData();
            // Stores the rowkey of the last item in the inherited startKey field. An empty data
            // list throws here, before the clear, so the list and its adapter stay as they were.
            startKey = newsInfoList.get(newsInfoList.size() - 1).getRowkey();
            // Clears before adding, so a reload replaces the rows instead of appending to them.
            if (newsWithAdList.size() != 0) newsWithAdList.clear();
            newsWithAdList.addAll(newsInfoList);
            // A fresh adapter and click listener are set on every parse, each built over the
            // current newsWithAdList.
            newsAdapter = new NewsAdapter(mContext, newsWithAdList, clickList, MainActivity.INSTANCE);
            lv_news.setAdapter(newsAdapter);

            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The pull-to-refresh list counts its header row as position 0, so positions 1
                    // to size map to indices 0 to size-1; for example, position 3 is index 2.
                    if (position > 0 && position < newsWithAdList.size() + 1) {
                        try {

                            if (!clickList.contains(position - 1)) clickList.add(position - 1);

                            // Entries that are not NewsInfo.DataBean skip the URL and the grey
                            // text, but still reach visitNativeAd below.
                            if (newsWithAdList.get(position - 1)instanceof NewsInfo.DataBean  ) {
                                String url = ((NewsInfo.DataBean) newsWithAdList.get(position - 1)).getUrl();
                                if (url != null) {
                                    //百度统计
                                    StatService.onEvent(mContext, "主界面-点击新闻列表", "点击新闻列表");
                                    MainActivity.INSTANCE.navigateToUrl(url);
                                }
                                ((TextView) view.findViewById(R.id.tv_author)).setTextColor(Color.parseColor("#999999"));
                                ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
                                ((TextView) view.findViewById(R.id.tv_date)).setTextColor(Color.parseColor("#999999"));
                            }

                            visitNativeAd(position-1,view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // The inherited handler gets GET_AD only after a network load, never after the startup
            // cache read.
            if (fromNet) handler.sendEmptyMessage(GET_AD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the adapter, the statistics event and the refresh label, so those calls depend
        // on the fragment being attached first.
        mContext = activity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_head_news;
    }

    @Override
    protected void initView() {
        Log.v("getLayoutResId", "finance oncreateview");
        // BOTH enables the header pull and the footer pull, which onRefresh tells apart below.
        lv_news.setMode(PullToRefreshBase.Mode.BOTH);
        lv_news.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                try {
                    String label = DateUtils.formatDateTime(
                            mContext.getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    // 下拉刷新
                    if (refreshView.isShownHeader()) {
                        requestNewsData("caijing", true);
                        waitFresh();
                    }
                    if (refreshView.isShownFooter()) {
                        requestNewsData("caijing", false);
                        waitFresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        ListView actualListView = lv_news.getRefreshableView();
        // The context menu is registered on the inner ListView, because the pull-to-refresh
        // wrapper is not itself the list.
        registerForContextMenu(actualListView);
    }

    /**
     * Runs off the main thread so the wait does not block the UI; the thread only reads the flag
     * and leaves all view work to mHandler.
     */
    private void waitFresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // poll once a second until the refresh has completed
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (REFRESH_COMPLETE) {
                        mHandler.sendEmptyMessage(3);
                        break;
                    }
                }
            }
        }).start();
    }


    @Override
    protected void initLocalData() {
        // The 100 ms delay lets the cache read run as a later message instead of inside
        // initLocalData.
        mHandler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void initWebData() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constants.URL_REFRESH_NEWS + "caijing&endkey=&qid=jingwangllq")
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so this happens before the status
                // check and whatever the outcome.
                String result = response.body().string();
                // an error page is no news: the cached list stays
                if (!response.isSuccessful()) {
                    return;
                }
                // Runs on OkHttp's callback thread, so the body goes through the cache and message
                // 1 rather than touching the list here.
                MYAppplication.aCache.put("FINANCE_NEWS", result);
                mHandler.sendEmptyMessageDelayed(1, 100);
            }
        });
    }
}
