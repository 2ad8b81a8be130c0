/*
 * Shows the "shehui" news category in a pull-to-refresh list, filled first from the app cache and
 * then from the network. initLocalData posts message 0 and a successful web response posts message
 * 1 to mHandler, which reads the JSON cached under "SOCIAL_NEWS" and hands it to updateNewsList to
 * rebuild newsWithAdList, the adapter and the click listener. A pull calls requestNewsData and
 * starts waitFresh, which posts message 3 to end the spinner. mContext is set in onAttach and is
 * needed by parsing, the adapter and the refresh label, so attach must come before any of these.
 */
package com.prirotec.ui.fragment.newsfragment;

import android.annotation.SuppressLint;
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

public class SocialFragment extends NewsBaseFragment {
	@BindView(R.id.lv_news)
	PullToRefreshListView lv_news;

	/**
	 * Rows from the last parse, copied into newsWithAdList rather than shown directly.
	 */
	List<NewsInfo.DataBean> newsInfoList;
	private String json;
	private Context mContext;
	/**
	 * Indices into newsWithAdList that were tapped, each stored once. The same list goes to every
	 * NewsAdapter built and is never cleared, so the indices carry over to a reloaded list.
	 */
	private List<Integer> clickList = new ArrayList<>();

	/**
	 * Created without a Looper argument, so messages run on the thread that creates the fragment.
	 * 0 shows the cache without an ad request, 1 shows the freshly cached network data and
	 * requests ads, and 3 ends the pull-to-refresh animation.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					json = MYAppplication.aCache.getAsString("SOCIAL_NEWS");
					updateNewsList(json, false);
					break;
				case 1:
					json = MYAppplication.aCache.getAsString("SOCIAL_NEWS");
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
	 * Parses the JSON into NewsInfo and keeps the last row's key in startKey. It then replaces the
	 * contents of newsWithAdList and installs a new adapter and item listener. Any exception drops
	 * the update with only a stack trace.
	 */
	private void updateNewsList(final String json, final boolean fromNet) {
		try {
			Gson gson = new Gson();
			NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
			newsInfoList = newsInfo.getData();
			// An empty data list throws here, before the old rows are cleared, so the catch below
			// leaves the list as it was. A null or unparsable json also ends in that catch.
			startKey = newsInfoList.get(newsInfoList.size() - 1).getRowkey();
			if (newsWithAdList.size() != 0) {
				newsWithAdList.clear();
			}
			newsWithAdList.addAll(newsInfoList);
			newsAdapter = new NewsAdapter(mContext, newsWithAdList, clickList, MainActivity.INSTANCE);
			lv_news.setAdapter(newsAdapter);
			lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Position 0 is never a row, and position p maps to index p - 1. With 10 rows,
					// positions 1 to 10 reach indices 0 to 9, and 11 is ignored.
					if (position > 0 && position < newsWithAdList.size() + 1) {
						try {
							if (!clickList.contains(position - 1)) {
								clickList.add(position - 1);
							}
							// Only news items open their URL and get gray text. Other entries in
							// newsWithAdList go straight to visitNativeAd.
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

							// Runs for every tapped row in range, whether or not it is a news
							// item.
							visitNativeAd(position - 1, view);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			// Only network loads send GET_AD to the base handler.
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
		Log.v("getLayoutResId", "social oncreateview");
		// BOTH allows pulling from the top and the bottom. onRefresh tells the two apart with
		// isShownHeader and isShownFooter.
		lv_news.setMode(PullToRefreshBase.Mode.BOTH);
		lv_news.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				try {
					String label = DateUtils.formatDateTime(mContext.getApplicationContext(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

					// Do work to refresh the list here.
					if (refreshView.isShownHeader()) {
						// true is passed for a top pull and false for a bottom pull.
						requestNewsData("shehui", true);
						waitFresh();
					}
					if (refreshView.isShownFooter()) {
						requestNewsData("shehui", false);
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
	 * Polls REFRESH_COMPLETE once a second on a new thread, so the spinner stops up to about a
	 * second after the flag is set. Each pull starts its own thread. The view call is sent as
	 * message 3 so that it runs on mHandler's thread.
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
						mHandler.sendEmptyMessage(3);
						return;
					}
				}
			}
		}).start();

	}

	@Override
	protected void initLocalData() {
		// The cache is assigned before message 0 is posted, because the handler reads it when the
		// message arrives 100 ms later.
		MYAppplication.aCache = ACache.get(mContext);
		mHandler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	protected void initWebData() {
		OkHttpClient mOkHttpClient = new OkHttpClient();
		// Asks for the first page, with endkey left empty.
		Request request = new Request.Builder().url(Constants.URL_REFRESH_NEWS + "shehui&endkey=&qid=jingwangllq").build();

		Call call = mOkHttpClient.newCall(request);
		call.enqueue(new okhttp3.Callback() {

			// A failed call does nothing, so the list keeps whatever the cache last gave it.
			@Override
			public void onFailure(Call failedCall, IOException e) {

			}

			@Override
			public void onResponse(Call currentCall, Response response) throws IOException {

				// Runs off mHandler's thread and caches a successful body. Message 1 then moves
				// parsing and view updates to mHandler's thread.
				final String result = response.body().string();
				// an error page is no news: the cached list stays
				if (!response.isSuccessful()) {
					return;
				}
				MYAppplication.aCache.put("SOCIAL_NEWS", result);
				mHandler.sendEmptyMessageDelayed(1, 100);

			}
		});

	}

}
