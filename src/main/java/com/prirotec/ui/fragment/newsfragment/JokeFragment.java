/*
 * Shows a news list for the "xiaohua" category, fed from a cache entry and a network fetch through
 * a single Handler message. initLocalData obtains an ACache for the context and posts message 0,
 * which parses the JSON stored under "JOKE_NEWS". initWebData fetches the feed with OkHttp, stores
 * the body under that key and posts message 0 again. updateNewsList refills newsWithAdList and
 * rebuilds the adapter; this class sets no pull-to-refresh listener, no startKey and no GET_AD
 * message.
 */
package com.prirotec.ui.fragment.newsfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
 * 笑话
 */

public class JokeFragment extends NewsBaseFragment {
    private Context mContext;
    private String json;
    /**
     * Set in initLocalData, which must therefore run before a network response is written through
     * it.
     */
    private ACache aCache;
    @BindView(R.id.lv_news)
    PullToRefreshListView lv_news;
    /**
     * Indices of tapped rows, without duplicates, shared with every adapter built by
     * updateNewsList.
     */
    private List<Integer> clickList = new ArrayList<>();
    List<NewsInfo.DataBean> newsInfoList;

    /**
     * Bound to the constructing thread's looper. Message 0 serves cached and network data alike.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    json = aCache.getAsString("JOKE_NEWS");
                    updateNewsList(json);
                    break;
            }
        }
    };

    /**
     * Unlike the other lists, no last item is read, so an empty data list clears the rows and sets
     * an empty adapter. A parse failure or a null json is caught and changes nothing.
     */
    private void updateNewsList(String json) {
        try {
            Gson gson = new Gson();
            NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
            newsInfoList = newsInfo.getData();

            if (newsWithAdList.size() != 0) {
                newsWithAdList.clear();
            }

            newsWithAdList.addAll(newsInfoList);

            // A new adapter and click listener are set on every update, over the same list and
            // click record.
            newsAdapter = new NewsAdapter(mContext, newsWithAdList, clickList, MainActivity.INSTANCE);
            lv_news.setAdapter(newsAdapter);
            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    position--; // the list's header row comes first
                    // With the header row taken off, position is the list index, and only
                    // positions 0 to 29 are acted on.
                    if (position >= 0 && position < 30) {
                        if (!clickList.contains(position)) {//不包含才添加
                            clickList.add(position);
                        }
                        // Example: tapping the fifth row gives position 5 and index 4. Only news
                        // entries open their URL and turn grey, while every entry in range is
                        // recorded and passed to visitNativeAd.
                        if (newsWithAdList.get(position) instanceof NewsInfo.DataBean) {
                            String url = ((NewsInfo.DataBean) newsWithAdList.get(position)).getUrl();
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
                        visitNativeAd(position, view);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the adapter, the StatService event and ACache.get in initLocalData.
        mContext = activity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_head_news;
    }

    @Override
    protected void initView() {
        Log.v("getLayoutResId", "joke oncreateview");
    }

    @Override
    protected void initLocalData() {
        aCache = ACache.get(mContext);
        mHandler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void initWebData() {
        // A new client is made for each fetch, with the category and fixed parameters appended to
        // URL_REFRESH_NEWS.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constants.URL_REFRESH_NEWS + "xiaohua&endkey=&qid=jingwangllq")
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on OkHttp's thread before the status check; the list update is posted to
                // mHandler.
                String ResponeseString = response.body().string();
                // an error page is no news: the cached list stays
                if (!response.isSuccessful()) {
                    return;
                }
                aCache.put("JOKE_NEWS", ResponeseString);
                // Message 0 re-reads the body just cached, so network data takes the same path as
                // cached data.
                mHandler.sendEmptyMessageDelayed(0, 100);
            }
        });
    }
}
