/*
 * Shows one news category as a list drawn from a JSON string kept in an ACache under CARS_NEWS.
 * initLocalData opens the cache and posts message 0, whose handler reads the cached JSON into
 * updateNewsList. initWebData fetches the feed with OkHttp and, on success, overwrites that entry
 * and posts the same message, so the list is only ever drawn from the cache. initLocalData must
 * run before a response arrives, because aCache is assigned only there.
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

/*
 * 汽   车
 */
public class CarFragment extends NewsBaseFragment {

    private ACache aCache;

    /**
     * Indices of tapped items; the same list object goes to every adapter built, so the record
     * outlives each rebuild.
     */
    private List<Integer> clickList = new ArrayList<Integer>();

	@BindView(R.id.lv_news)
	PullToRefreshListView lv_news;

	List<NewsInfo.DataBean> newsInfoList;

	private String json;
	private Context mContext;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The attaching activity serves as the context for the cache, the adapter and the stats
		// event.
		mContext = activity;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_head_news;
	}

	@Override
	protected void initView() {
		Log.v("getLayoutResId", "car oncreateview");
	}

	@Override
	protected void initLocalData() {
        aCache = ACache.get(mContext);
        mHandler.sendEmptyMessageDelayed(0, 100);
	}

	/**
	 * Built with the fragment, so messages posted from OkHttp's thread are handled on the thread
	 * that created it; 0 is the only message used.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				json = aCache.getAsString("CARS_NEWS");
				updateNewsList(json);
				break;
			}
		}
	};

	@Override
	protected void initWebData() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constants.URL_REFRESH_NEWS + "qiche&endkey=&qid=jingwangllq")
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful body is cached, and posting to mHandler moves rendering off
                // OkHttp's callback thread.
                String result = response.body().string();
                // an error page is no news: the cached list stays
                if (!response.isSuccessful()) {
                    return;
                }

                aCache.put("CARS_NEWS", result);
                mHandler.sendEmptyMessageDelayed(0, 100);
            }
        });
	}
	/**
	 * Any exception, such as from a null or malformed JSON string, is caught, and the previous
	 * adapter stays on screen.
	 */
	private void updateNewsList(String json) {

		try {
			Gson gson = new Gson();
			NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
			newsInfoList = newsInfo.getData();
			NewsAdapter newsAdapter = new NewsAdapter(mContext, newsInfoList,clickList,MainActivity.INSTANCE);
			lv_news.setAdapter(newsAdapter);
            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					position--; // the list's header row comes first
					// Only indices 0 to 29 go on after the shift: a tap on row 1 becomes index 0,
					// and the header row gives -1 and is ignored.
					if (position < 0 || position >= 30) {
						return;
					}
					if(!clickList.contains(position)){
						clickList.add(position);
					}
					// newsInfoList holds DataBean elements, so this test fails only for a null
					// entry.
					if (newsInfoList.get(position) instanceof NewsInfo.DataBean) {
						String url = newsInfoList.get(position).getUrl();
						if (url != null) {
							StatService.onEvent(mContext, "主界面-点击新闻列表", "点击新闻列表");
							MainActivity.INSTANCE.navigateToUrl(url);
						}
						((TextView) view.findViewById(R.id.tv_author)).setTextColor(Color.parseColor("#999999"));
						((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
						((TextView) view.findViewById(R.id.tv_date)).setTextColor(Color.parseColor("#999999"));
					}
					// Runs even for a null entry, with the same shifted index.
					visitNativeAd(position,view);
				}
            });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
