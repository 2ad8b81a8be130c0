/*
 * Shows game news in a list, fed through the GAME_NEWS entry of a cache the fragment gets in
 * initLocalData. Startup and a successful "youxi" fetch both end in message 0, which reads the
 * cache and parses it with fromNet false. Unlike the finance list, this fragment sets no startKey
 * and no refresh listener. Tapping a row records its index, opens its URL and greys its text.
 */
package com.prirotec.ui.fragment.newsfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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

public class GameFragment extends NewsBaseFragment {


    @BindView(R.id.lv_news)
    PullToRefreshListView lv_news;
    private Context mContext;
    private List<Integer> clickList = new ArrayList<>();
    List<NewsInfo.DataBean> newsInfoList;
    private String json;
    /**
     * Assigned only in initLocalData; message 0 and the network callback both use it, so
     * initLocalData must run before either happens.
     */
    private ACache aCache;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    json = aCache.getAsString("GAME_NEWS");
                    updateNewsList(json, false);
                    break;
                // Parses the json field as last read, without reading the cache again.
                case 1:
                    updateNewsList(json, true);
                    break;
            }
        }
    };


    /**
     * A missing cache entry or bad JSON lands in the catch and leaves the list as it was, while an
     * empty data array clears the list and sets an empty adapter.
     */
    private void updateNewsList(final String json, boolean fromNet) {
        try {

            Gson gson = new Gson();
            NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
            newsInfoList = newsInfo.getData();
            if (newsWithAdList.size() != 0) newsWithAdList.clear();
            newsWithAdList.addAll(newsInfoList);
            newsAdapter = new NewsAdapter(mContext, newsWithAdList, clickList, MainActivity.INSTANCE);
            lv_news.setAdapter(newsAdapter);

            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // For example, position 1 becomes index 0.
                    position--; // the list's header row comes first
                    // With the header row taken off, the position is the list index. Only
                    // positions 0 to 29 are handled.
                    if (position >= 0 && position < 30) {
                        if (!clickList.contains(position)) clickList.add(position);

                        if (newsWithAdList.get(position)instanceof NewsInfo.DataBean  ) {
                            String url = ((NewsInfo.DataBean) newsWithAdList.get(position)).getUrl();
                            if (url != null) {
                                //百度统计
                                StatService.onEvent(mContext, "主界面-点击新闻列表", "点击新闻列表");
                                MainActivity.INSTANCE.navigateToUrl(url);
                            }
                            ((TextView) view.findViewById(R.id.tv_author)).setTextColor(Color.parseColor("#999999"));
                            ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
                            ((TextView) view.findViewById(R.id.tv_date)).setTextColor(Color.parseColor("#999999"));
                        }

                        visitNativeAd(position,view);
                    }
                }
            });

            // Both messages the shown code sends are message 0, so those loads pass false here and
            // no GET_AD follows them.
            if (fromNet) handler.sendEmptyMessage(GET_AD);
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
        Log.v("getLayoutResId", "game oncreateview");

    }


    @Override
    protected void initLocalData() {
        // Takes the cache before posting message 0, which reads from it 100 ms later.
        aCache = ACache.get(mContext);
        mHandler.sendEmptyMessageDelayed(0, 100);

    }

    @Override
    protected void initWebData() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(Constants.URL_REFRESH_NEWS + "youxi&endkey=&qid=jingwangllq")
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed before the status check, so it is read even for an error
                // response.
                String result = response.body().string();
                // an error page is no news: the cached list stays
                if (!response.isSuccessful()) {
                    return;
                }
                aCache.put("GAME_NEWS", result);
                // Posts the same message as startup, so a fresh download is shown by rereading the
                // cache.
                mHandler.sendEmptyMessageDelayed(0, 100);
            }
        });
    }

}
