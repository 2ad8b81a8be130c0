/*
 * Shows a news category in a pull-to-refresh list drawn from JSON kept in this fragment's own
 * ACache under FASHION_NEWS. initLocalData opens the cache and posts message 0 to draw it.
 * initWebData stores a successful response there and posts message 1, which redraws and also sends
 * GET_AD to the inherited handler. A pull from the top or bottom calls the inherited
 * requestNewsData with true or false. A helper thread then waits on the inherited REFRESH_COMPLETE
 * flag and sends message 3 to end the animation. aCache is set only in initLocalData, which must
 * precede any network response.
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

/*
 * 时    尚
 */
public class FashionFragment extends NewsBaseFragment {

    /**
     * Null until initLocalData; the handler and onResponse both use it.
     */
    private ACache aCache;

    /**
     * Indices of tapped entries; one list object is shared by every adapter, so it survives
     * rebuilds.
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
		mContext = activity;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_head_news;
	}

	@Override
	protected void initView() {
		Log.v("getLayoutResId", "fashion oncreateview");
        // BOTH lets the list be pulled at either end; onRefresh looks at which loading view is
        // shown to pick the direction.
        lv_news.setMode(PullToRefreshBase.Mode.BOTH);

        lv_news.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                try {
                    String label = DateUtils.formatDateTime(
                            mContext.getApplicationContext(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                    // Update the LastUpdatedLabel
                    refreshView.getLoadingLayoutProxy()
                            .setLastUpdatedLabel(label);
                    // The two checks are independent, so if both views report shown, two requests
                    // and two waiting threads start.
                    if (refreshView.isShownHeader()) {
                        // 下拉刷新
                        requestNewsData("shishang", true);
                        waitFresh();
                    }
                    if (refreshView.isShownFooter()) {
                        // 上拉刷新
                        requestNewsData("shishang", false);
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
     * A new thread sleeps one second per loop and checks REFRESH_COMPLETE only after each sleep,
     * so message 3 follows the flag by up to a second. An interrupted sleep is printed and polling
     * goes on.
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
                    if(REFRESH_COMPLETE){
                        break;
                    }
                }
                // Posting to mHandler moves onRefreshComplete off the worker thread onto the
                // handler's thread.
                mHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    @Override
	protected void initLocalData() {
        // Opened before the message is posted, because case 0 reads aCache once the 100 ms delay
        // has passed.
        aCache = ACache.get(mContext);
        mHandler.sendEmptyMessageDelayed(0, 100);
	}


	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 0 is the start-up render without ads; 1 follows a stored network body and passes
			// fromNet true.
			switch (msg.what) {
			case 0:
				json = aCache.getAsString("FASHION_NEWS");
				updateNewsList(json,false);
				break;
            case 1:
                json = aCache.getAsString("FASHION_NEWS");
                updateNewsList(json,true);
                break;
			case 3:
				try {
                    // 刷新完成。
                    lv_news.onRefreshComplete();
				} catch (Exception e) {
					// Any failure while ending the refresh is printed and ignored.
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	protected void initWebData() {
        // A fresh client per call; the category and an empty endkey are appended to
        // URL_REFRESH_NEWS.
        OkHttpClient mOkHttpClient = new OkHttpClient();

        Request request = new Request.Builder()
                .url(Constants.URL_REFRESH_NEWS + "shishang&endkey=&qid=jingwangllq")
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful body is stored; message 1 moves rendering from OkHttp's callback
                // thread to the handler's thread.
                String result = response.body().string();
                // an error page is no news: the cached list stays
                if (!response.isSuccessful()) {
                    return;
                }

                // Throws if initLocalData has not yet assigned aCache.
                aCache.put("FASHION_NEWS", result);
                mHandler.sendEmptyMessageDelayed(1, 100);
            }
        });

	}

    /**
     * Rebuilds newsWithAdList, the adapter and the click listener from the JSON. A network-sourced
     * call also sends GET_AD to handler.
     */
    private void updateNewsList(String json,boolean fromNet) {
        try {
            Gson gson = new Gson();
            NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
            newsInfoList = newsInfo.getData();
            // startKey takes the row key of the final item, e.g. index 9 of 10. The lookup precedes
            // the clearing, so an empty data array throws with the list and its adapter unchanged.
            startKey = newsInfoList.get(newsInfoList.size()-1).getRowkey();
            if(newsWithAdList.size() != 0){
                newsWithAdList.clear();
            }
            newsWithAdList.addAll(newsInfoList);
            newsAdapter = new NewsAdapter(mContext, newsWithAdList, clickList,MainActivity.INSTANCE);
            lv_news.setAdapter(newsAdapter);
            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows 1 to size map to indices 0 to size-1 behind the header; with 10 items,
                    // row 10 opens index 9 and row 11 does nothing.
                    if (position > 0 && position < newsWithAdList.size() + 1) {
                        try {
                            // Stored before anything else, so the tap is remembered even if a
                            // later step throws.
                            if(!clickList.contains(position - 1)){
                                clickList.add(position - 1);
                            }
                            // Other kinds of entries skip the URL, stats event and greying, yet
                            // still go to visitNativeAd.
                            if (newsWithAdList.get(position - 1) instanceof NewsInfo.DataBean) {
                                String url = ((NewsInfo.DataBean)newsWithAdList.get(position - 1)).getUrl();
                                if (url != null) {
                                    StatService.onEvent(mContext, "主界面-点击新闻列表", "点击新闻列表");
                                    MainActivity.INSTANCE.navigateToUrl(url);
                                }
                                ((TextView) view.findViewById(R.id.tv_author)).setTextColor(Color.parseColor("#999999"));
                                ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
                                ((TextView) view.findViewById(R.id.tv_date)).setTextColor(Color.parseColor("#999999"));
                            }
                            visitNativeAd(position - 1, view);
                        } catch (Exception e) {
                            // A failure for a single tap is printed and the list is left as it
                            // was.
                            e.printStackTrace();
                        }
                    }
                }

            });
            // Ads are requested only after a network load, never after the start-up cache render.
            if(fromNet){
                handler.sendEmptyMessage(GET_AD);
            }

        } catch (Exception e) {
            // Null or malformed JSON ends here, leaving the previous list and adapter in place.
            e.printStackTrace();
        }
    }
}
