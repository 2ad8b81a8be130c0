/*
 * Shows a pull-to-refresh list of headline news with ad rows mixed in. Cached JSON under
 * "HEAD_NEWS" and fetched pages both reach the list as mHandler messages, so parsing and list
 * changes run on the handler's thread. updateNewsList replaces the whole list, builds the adapter
 * and tap listener, and then getNativeAd places up to two backend ads from the "native_ad" cache
 * or, when there are none, requests Baidu native ads. Header and footer pulls fetch the next page
 * from startKey, and updateDownRefresh merges only items whose topic is new, at the top or at the
 * end. Handler case 2 sends a page through updateNewsList while there is no adapter, because the
 * merge needs the adapter that method builds.
 */
package com.prirotec.ui.fragment.newsfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.entity.NewsInfo;
import com.prirotec.entity.RecEveryDayInfo;
import com.prirotec.model.adapters.NewsAdapter;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;
import com.prirotec.utils.LogUtil;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.ToastUtil;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class HeadFragment extends NewsBaseFragment {

    @BindView(R.id.lv_news)
    PullToRefreshListView lv_news;

    private Context mContext;
    private NewsAdapter newsAdapter;
    private String json;
    private String startKey = "";

    /**
     * Rows of the latest pulled page; filtSameNews reads it, and updateDownRefresh takes its last
     * row's rowkey as the next startKey.
     */
    private List<NewsInfo.DataBean> refreshList = new ArrayList<>();

    /**
     * Rows in display order: NewsInfo.DataBean news, RecEveryDayInfo backend ads and Baidu
     * NativeResponse ads, which is why it is a raw List and every read checks the type with
     * instanceof. It is the list given to NewsAdapter, and each change is followed by
     * notifyDataSetChanged.
     */
    private List newsWithAdList = new ArrayList<>();
    /**
     * Scratch list for one refresh: filtSameNews fills it with the new items, ads may overwrite
     * some of them, and then it is merged into newsWithAdList.
     */
    private List addList = new ArrayList();
    /**
     * Number of rows merged by the last refresh, used for the toast; zero means nothing new
     * arrived.
     */
    private int refreshNums ;
    private boolean isContains = true;
    List<NewsInfo.DataBean> newsInfoList;

    /**
     * Zero-based indexes of tapped rows, each stored once, handed to the adapter together with the
     * list.
     */
    private List<Integer> clickList = new ArrayList<>();
    /**
     * Filled by a successful Baidu load in getBaiduAd; updateDownRefresh reuses its first two ads
     * in later batches, and while it is empty refreshes add no ads.
     */
    private List<NativeResponse> baiduAdsList = new ArrayList<>();
    /**
     * The no-argument Handler runs on the Looper of the thread that creates the fragment, so
     * OkHttp callbacks post here instead of touching views. Codes: 0 reads the cached headline
     * JSON, 2 carries a fetched page in obj with arg1 0 for a header pull and 1 for a footer pull,
     * and 4 reports a failed request.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (MYAppplication.aCache != null) {
                        json = MYAppplication.aCache.getAsString("HEAD_NEWS");
                        updateNewsList(json);
                    }
                    break;
                case 2:
                    json = (String) msg.obj;
                    int arg1 = msg.arg1;
                    // no list yet (no cache, the first load failed): the page pulled in is the list
                    if (newsAdapter == null) {
                        updateNewsList(json);
                    } else {
                        updateDownRefresh(json, arg1);
                    }
                    // Stops the pull spinner whether or not the merge added rows; any exception
                    // here is only printed.
                    try {
                        lv_news.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    // the app's context: the fragment may have left its activity by now
                    ToastUtil.showToast(MYAppplication.getInstance(), "刷新失败");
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
     * 处理下拉刷新
     *
     * @param json
     * @param arg
     */
    private void updateDownRefresh(String json ,int arg) {
        try {
            // Resetting addList and refreshNums first keeps one refresh from counting or re-adding
            // rows of the previous one.
            addList.clear();
            refreshNums = 0;
            Gson gson = new Gson();
            NewsInfo refreshNewsInfo = gson.fromJson(json, NewsInfo.class);
            refreshList = refreshNewsInfo.getData();

            // Leaves in addList only the pulled items whose topic is not yet listed.
            filtSameNews();

            // Only batches of more than 10 get ads, at most two, and each overwrites the news item
            // at one third or two thirds of the batch. With 12 new items, ad 0 goes to 1*12/3 = 4
            // and ad 1 to 2*12/3 = 8. set keeps the size, so both indexes use the same divisor.
            if(addList.size() > 10){
                for (int i = 0; i < baiduAdsList.size(); i++) {
                    if (i < 2)
                        addList.set((i+1)*addList.size()/3, baiduAdsList.get(i));
                }
            }

            // arg 0 comes from a header pull and puts the batch at the top of the list; any other
            // value appends it after the rows already shown.
            if (arg == 0) {
                for (int i = 0; i < addList.size(); i++) {
                    newsWithAdList.add(0, addList.get(i));
                    refreshNums ++;
                }
            } else {
                for (int i = 0; i < addList.size(); i++) {
                    newsWithAdList.add(addList.get(i));
                    refreshNums++;
                }
            }
            // The next request continues from the last row of this page, whether or not any of its
            // rows were new.
            startKey = refreshList.get(refreshList.size() -1).getRowkey();
            // A header pull that added rows reports the count, and a footer pull that added rows
            // shows no toast. Any pull that added nothing shows the no-news toast.
            if(refreshNums > 0){
                newsAdapter.notifyDataSetChanged();
               if(arg == 0){
                   ToastUtil.showToast(getActivity().getApplicationContext(), "刷新了"+refreshNums+"条新闻");
               }
            }else {
                ToastUtil.showToast(getActivity().getApplicationContext(), "暂无最新资讯");
            }
        } catch (Exception e) {
            Log.v("updateDownRefresh", "Exception = " + Helper.getException(e));
            e.printStackTrace();
        }
    }

    /**
     * Compares each pulled item's topic with every news row already listed, skipping ad rows, and
     * copies the unmatched items into addList. Items are checked only against newsWithAdList, not
     * against addList, so two items with the same topic in one page both pass. An exception ends
     * the scan and keeps the items added before it.
     */
    private void filtSameNews() {
        try {
            for (int i = 0; i < refreshList.size(); i++) {
                isContains = false;
                for (int j = 0; j < newsWithAdList.size(); j++) {
                    if (newsWithAdList.get(j) instanceof NewsInfo.DataBean) {
                        if (((NewsInfo.DataBean) newsWithAdList.get(j)).getTopic().equals(refreshList.get(i).getTopic())) {
                            isContains = true;
                        }
                    }
                }

                if (!isContains) {
                    addList.add(refreshList.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化新闻列表
     *
     * @param json
     */
    private void updateNewsList(String json) {
        // Replaces the whole list with the parsed page, builds a new adapter and click listener
        // over it, then places ads; any exception is printed and ends the method.
        try {
            Gson gson = new Gson();
            NewsInfo newsInfo = gson.fromJson(json, NewsInfo.class);
            newsInfoList = newsInfo.getData();
            // An empty data list throws here, before the old rows are cleared, so the rows and the
            // adapter showing them stay as they were.
            startKey = newsInfoList.get(newsInfoList.size()-1).getRowkey();
            // 新闻列表
            if (newsWithAdList.size() != 0) {
                newsWithAdList.clear();
            }
            Log.v("updateDownRefresh","startKey = "+startKey);
            newsWithAdList.addAll(newsInfoList);

            // A new adapter is made on every full load, while updateDownRefresh only notifies
            // whichever adapter is current.
            newsAdapter = new NewsAdapter(mContext, newsWithAdList, clickList, MainActivity.INSTANCE);
            lv_news.setAdapter(newsAdapter);
            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Position 0 is skipped and the rest are shifted by one, so position n shows
                    // newsWithAdList row n - 1 and a tap on position 3 reads index 2. Positions
                    // past the last row are ignored.
                    if (position > 0 && position < newsWithAdList.size() + 1) {
                        // 跳转到正文
                        try {
                            // The index is recorded for ad rows as well as news rows.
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

                            // 监听广告
                            if (newsWithAdList.get(position - 1) instanceof RecEveryDayInfo){
                                LogUtil.e("=====ad====", "click 后台  ad");
                                String url = ((RecEveryDayInfo) newsWithAdList.get(position - 1)).getTargetUrl();
                                if(null != url){
                                    MainActivity.INSTANCE.navigateToUrl(url);
                                }
                            }

                            // 监听百度广告点击事件
                            if (newsWithAdList.get(position - 1) instanceof NativeResponse){
                                // handleClick hands the tap and the row view to the Baidu SDK.
                                LogUtil.e("=====ad====", "click baidu ad");
                                ((NativeResponse) newsWithAdList.get(position - 1)).handleClick(view);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Ads are placed only after the list holds the new rows, because getNativeAd
            // overwrites rows by index.
            getNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析缓存的后台广告并插入列表，没有时获取百度广告
     */
    private void getNativeAd() {
        // A missing or empty cached value falls through to getBaiduAd.
        String js = MYAppplication.aCache.getAsString("native_ad");
        if (js != null && !TextUtils.isEmpty(js) && js.length() > 0) {
            try {
                // Emptying nativeAd first keeps ads from an earlier load from being placed again.
                if (nativeAd.size() != 0) {
                    nativeAd.clear();
                }
                JSONArray jsonArray = new JSONArray(js);

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getString throws when a key is missing, and the catch then ends the
                        // method before any ad is placed.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        RecEveryDayInfo info = new RecEveryDayInfo();
                        info.setDesc(jsonObject.getString("desc"));
                        info.setName(jsonObject.getString("title"));
                        info.setPicUrl(jsonObject.getString("pic"));
                        info.setTargetUrl(jsonObject.getString("url"));
                        nativeAd.add(info);
                    }
                } else {
                    // 从后台拿ad失败, 试着拿百度的ad
                    getBaiduAd();
                }

                // The first two ads overwrite the news rows at indexes 5 and 15 (i * 10 + 5). If
                // the list is too short for an index, set throws, and the catch skips the
                // remaining placements and the notify.
                if (nativeAd.size() > 0) {
                    for (int i = 0; i < nativeAd.size(); i++) {
                        if (i < 2) {
                            newsWithAdList.set(i * 10 + 5, nativeAd.get(i));
                        }
                    }
                    newsAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 从后台拿ad失败, 试着拿百度的ad
            getBaiduAd();
        }
    }

    /**
     * 获取百度广告
     */
    private void getBaiduAd() {
        // The request is asynchronous; onNativeLoad places the ads when they arrive, and a null or
        // empty result returns early with baiduAdsList unchanged.
        BaiduNative baiduNative = new BaiduNative(getActivity(), "YOUR_BAIDU_AD_PLACE_ID", new BaiduNative.BaiduNativeNetworkListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                LogUtil.i("=====baiduad=====", "get " + list.size() + " baidu ad");
                try {
                    // Kept so that updateDownRefresh can reuse these ads in later batches.
                    baiduAdsList = list;
                    // Same placement as getNativeAd: indexes 5 and 15, replacing news rows.
                    for (int i = 0; i < list.size(); i++) {
                        if (i < 2)
                            newsWithAdList.set(i * 10 + 5, list.get(i));
                    }
                    newsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                LogUtil.i("=====baiduad=====", "获取百度ad失败 " + nativeErrorCode.name());
            }
        });
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        baiduNative.makeRequest(requestParameters);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used as the context for the adapter, the statistics event and the refresh label.
        mContext = activity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_head_news;
    }

    @Override
    protected void initView() {
        Log.v("getLayoutResId", "head oncreateview");
        // BOTH enables the header pull and the footer pull.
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

                    // A header pull asks for a batch to show at the top and a footer pull for one
                    // to append; both send the current startKey.
                    if (refreshView.isShownHeader()) {
                        requestNewsDataFresh(true);
                    }

                    if (refreshView.isShownFooter()) {
                        requestNewsDataFresh(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ListView actualListView = lv_news.getRefreshableView();
        registerForContextMenu(actualListView);
    }

    @Override
    protected void initLocalData() {
        updateNewsData();
    }

    /**
     * The 100 ms delayed message 0 makes the handler read and show the cached list, not the
     * caller.
     */
    public void updateNewsData() {
        // 加载本地数据, 通过mHander加载缓存
        mHandler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void initWebData() {
    }

    private void requestNewsDataFresh(boolean isDownRefresh){
        Log.v("updateDownRefresh", "requestNewsData startKey = " + startKey);
        // The query continues from startKey; until a page has loaded, the parameter is sent with
        // no value.
        String urlUp = Constants.URL_NEXT_NEWS + "toutiao&startkey="+startKey+"&qid=YOUR_PARTNER_QID";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(urlUp).build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the callbacks off the handler's thread, so both only post to mHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.v("requestNewsData", "IOException = " + Helper.getException(e));
                mHandler.sendEmptyMessage(4);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the status code, and its text is passed on to be
                // parsed.
                final String result = response.body().string();
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = result;
                // arg1 tells case 2 where to merge: 0 for the top, 1 for the end.
                if (isDownRefresh){
                    msg.arg1 = 0;
                }else {
                    msg.arg1 = 1;
                }
                mHandler.sendMessageDelayed(msg, 100);
            }

        });
    }

}
