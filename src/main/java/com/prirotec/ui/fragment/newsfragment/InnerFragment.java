/*
 * Shows a pull-to-refresh news list for the "guonei" channel, first from the page cached under
 * "INNER_NEWS" and then from a fresh network page. initLocalData opens the cache and posts message
 * 0 to show the cached page. initWebData fetches a page, stores it in the cache and posts message
 * 1, which shows it and also sends GET_AD to handler. Both paths go through updateNewsList, and
 * pull refreshes call requestNewsData and start waitFresh, which ends the spinner once
 * REFRESH_COMPLETE is true.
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
import com.prirotec.utils.ACache;
import com.prirotec.utils.Constants;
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

public class InnerFragment extends NewsBaseFragment {

    @BindView(R.id.lv_news)
    PullToRefreshListView lv_news;

    private Context mContext;
    /**
     * Opened in initLocalData; every handler case that reads the cache needs it set first.
     */
    private ACache aCache;
    private String json;
    List<NewsInfo.DataBean> newsInfoList;

    private List<Integer> clickList = new ArrayList<>();
    /**
     * Codes: 0 shows the cached page, 1 shows it after a network load and asks for ads, and 3 ends
     * the pull spinner. The handler runs on the Looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    json = aCache.getAsString("INNER_NEWS");
                    updateNewsList(json, false);
                    break;
                case 1:
                    json = aCache.getAsString("INNER_NEWS");
                    updateNewsList(json, true);
                    break;
                case 3:
                    try {
                        lv_news.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Parses the page, makes its last rowkey the next startKey, refills newsWithAdList, and builds
     * a new adapter and tap listener; isWeb is true only for a page just fetched.
     */
    private void updateNewsList(String json, boolean isWeb) {
        try {
            Gson gson = new Gson();
            NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
            newsInfoList = newsInfo.getData();
            // An empty data list throws here, before the old rows are cleared, so the rows and the
            // adapter showing them stay as they were; the exception is only printed.
            startKey = newsInfoList.get(newsInfoList.size() - 1).getRowkey();
            // 新闻列表
            if (newsWithAdList.size() != 0) {
                newsWithAdList.clear();
            }
            newsWithAdList.addAll(newsInfoList);
            newsAdapter = new NewsAdapter(mContext, newsWithAdList, clickList, MainActivity.INSTANCE);
            lv_news.setAdapter(newsAdapter);

            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position n shows row n - 1; position 0 and positions past the last row are
                    // ignored.
                    if (position > 0 && position < newsWithAdList.size() + 1) {
                        try {
                            if (!clickList.contains(position - 1))
                                clickList.add(position - 1);
                            if (newsWithAdList.get(position - 1) instanceof NewsInfo.DataBean) {
                                String url = ((NewsInfo.DataBean) newsWithAdList.get(position - 1)).getUrl();
                                if (null != url) {
                                    StatService.onEvent(mContext, "主界面-点击新闻列表", "点击新闻列表");
                                    MainActivity.INSTANCE.navigateToUrl(url);
                                }
                                // 监听listview item 点击 事件
                                ((TextView) view.findViewById(R.id.tv_author)).setTextColor(Color.parseColor("#999999"));
                                ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
                                ((TextView) view.findViewById(R.id.tv_date)).setTextColor(Color.parseColor("#999999"));
                            }

                            // Called for every tapped row, news or ad, with its zero-based index
                            // and its view.
                            visitNativeAd(position - 1, view);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Only a load that follows a web fetch sends GET_AD to handler.
            if(isWeb){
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
        Log.v("getLayoutResId", "inner oncreateview");
        // BOTH enables header and footer pulls; either one requests the same channel.
        lv_news.setMode(PullToRefreshBase.Mode.BOTH);
        lv_news.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                try {
                    // Do work to refresh the list here.
                    String label = DateUtils.formatDateTime(mContext.getApplicationContext(),
                            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                    if (refreshView.isShownHeader()) {
                        requestNewsData("guonei", true);
                        // Each pull starts its own watcher thread, so a pull that shows both
                        // header and footer starts two.
                        waitFresh();
                    }

                    if (refreshView.isShownFooter()) {
                        requestNewsData("guonei", false);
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
     * Polls REFRESH_COMPLETE from a new thread, sleeping one second before every check. The
     * spinner therefore stays up for at least one second and stops about a second after the flag
     * turns true. The stop is posted to mHandler so the view is touched on the handler's thread.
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
                } while (!REFRESH_COMPLETE);
                mHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    @Override
    protected void initLocalData() {
        // Must be set before the delayed message 0 is handled, since the handler reads aCache.
        aCache = ACache.get(mContext);
        // 加载本地数据
        mHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * 网络请求数据
     */
    @Override
    protected void initWebData() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(Constants.URL_REFRESH_NEWS + "guonei&endkey=&qid=YOUR_PARTNER_QID").build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // an error page is no news: the cached list stays
                if (!response.isSuccessful()) {
                    return;
                }
                // The page must be stored before message 1 is posted, because the handler reads it
                // back from the cache and not from the message.
                aCache.put("INNER_NEWS", result);
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

        });
    }

}
