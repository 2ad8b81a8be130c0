/*
 * Shows a news category in a pull-to-refresh list whose JSON is kept in the application-wide cache
 * under YELE_NEWS. Handler message 0 draws that cache at start-up, and message 1 draws it after
 * initWebData has stored a fresh response and also sends GET_AD to the inherited handler. Message
 * 3 ends the refresh animation. Pulling the header or footer calls the inherited requestNewsData
 * with true or false. It also starts a thread that waits for the inherited REFRESH_COMPLETE flag
 * before sending message 3.
 */
package com.prirotec.ui.fragment.newsfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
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
import com.prirotec.utils.LogUtil;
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

/*
 * 娱   乐
 */
public class EntertainmentFragment extends NewsBaseFragment {


	@BindView(R.id.lv_news)
	PullToRefreshListView lv_news;

	/**
	 * Indices of tapped entries, shared with every adapter built so the record survives each
	 * rebuild.
	 */
	private List<Integer> clickList = new ArrayList<Integer>();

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

        LogUtil.v("getLayoutResId", "yule oncreateview");
        // BOTH allows pulling from the top and from the bottom; onRefresh tells the two apart by
        // which loading view is shown.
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
                    // Header and footer are checked separately, so if both report shown, two
                    // requests and two waiting threads start.
                    if (refreshView.isShownHeader()) {
                        // 下拉刷新
                        requestNewsData("yule", true);
                        waitFresh();
                    }
                    if (refreshView.isShownFooter()) {
                        // 上拉刷新
                        requestNewsData("yule", false);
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
     * Polls on a new thread once a second until REFRESH_COMPLETE is true; the first check comes
     * only after a full second, so the indicator closes one to two seconds after the flag turns
     * true. An interrupted sleep is printed and the loop carries on.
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
                // Sent from the worker thread so that onRefreshComplete runs on the handler's
                // thread, not the worker's.
                mHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    @Override
	protected void initLocalData() {
		// No cache is opened here; the static MYAppplication.aCache is read directly once the 100
		// ms delay passes.
		mHandler.sendEmptyMessageDelayed(0, 100);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 0 draws the cache without asking for ads; 1 follows a network store and passes
			// fromNet true.
			switch (msg.what) {
			case 0:
				json = MYAppplication.aCache.getAsString("YELE_NEWS");
				updateNewsList(json,false);
				break;
            case 1:
                json = MYAppplication.aCache.getAsString("YELE_NEWS");
                updateNewsList(json,true);
                break;
			case 3:
				try {
                    // 刷新完成。
                    lv_news.onRefreshComplete();
				} catch (Exception e) {
					// A failure while ending the refresh is printed and dropped.
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@Override
	protected void initWebData() {
        // A new client per call; the category and an empty endkey are appended to
        // URL_REFRESH_NEWS.
        OkHttpClient mOkHttpClient = new OkHttpClient();

        Request request = new Request.Builder()
                .url(Constants.URL_REFRESH_NEWS + "yule&endkey=&qid=jingwangllq")
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful body is cached whole, and message 1 then renders it on the
                // handler's thread instead of OkHttp's callback thread.
                String result = response.body().string();
                // an error page is no news: the cached list stays
                if (!response.isSuccessful()) {
                    return;
                }

                MYAppplication.aCache.put("YELE_NEWS", result);
                mHandler.sendEmptyMessageDelayed(1, 100);
            }
        });

	}

    /**
     * Replaces newsWithAdList with the parsed items and rebuilds the adapter and click listener.
     * When fromNet is true it also sends GET_AD to handler.
     */
    private void updateNewsList(String json,boolean fromNet) {
        try {
            Gson gson = new Gson();
            NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
            newsInfoList = newsInfo.getData();
            // startKey is the row key of the last item, e.g. the item at index 19 when 20 arrive.
            // It is read before the clear, so an empty data array throws into the catch with the
            // list and its adapter unchanged.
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
                    // Row 0 is the header, so rows 1 to size map to indices 0 to size-1; with 20
                    // items, row 20 opens index 19 and row 21 is ignored.
                    if (position > 0 && position < newsWithAdList.size() + 1) {
                        try {
                            // Recorded first, so the index is kept even if a later step throws.
                            if(!clickList.contains(position - 1)){
                                clickList.add(position - 1);
                            }

                            // Entries that are not DataBean skip the stats event, navigation and
                            // greying, but still reach visitNativeAd.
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

                            visitNativeAd(position - 1, view);
                        } catch (Exception e) {
                            // A failure for one tap is printed and leaves the list as it was.
                            e.printStackTrace();
                        }
                    }
                }

            });
            // Only a network load requests ads; the start-up cache render does not.
            if(fromNet){
                handler.sendEmptyMessage(GET_AD);
            }

        } catch (Exception e) {
            // A null or malformed JSON string ends here, with the screen unchanged.
            e.printStackTrace();
        }
	}





}
