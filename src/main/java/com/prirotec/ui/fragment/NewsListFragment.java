/*
 * Shows a paged news feed of one type in a pull-to-refresh list and mixes two kinds of feed ads
 * into it. The list starts as ten placeholder rows, and the first successful fetch replaces them.
 * Later refreshes put new items at the top and load-more puts them at the end, each of those
 * batches first passing through getMergedAdData to splice in ads. getBaiduAd and getJGAd fill the
 * ad pools through callbacks, baiduIndex and jgIndex track how much of each pool has been used,
 * and mRowKey carries the paging cursor from one request to the next. Clicks are routed by item
 * type to a URL, the ad SDK's click handler, or report calls.
 */
package com.prirotec.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.adapter.NewsListAdapter;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.api.Api;
import com.prirotec.api.HttpCallback;
import com.prirotec.entity.JGadData;
import com.prirotec.entity.JGadResponse;
import com.prirotec.entity.NewsInfo;
import com.prirotec.entity.RecEveryDayInfo;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.ADUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.LogUtil;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.NetworkUtil;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.utils.ToastUtil;
import com.prirotec.view.ScrollPauseLoadImageRecyclerView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListFragment extends LazyLoadFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.NewsListRecycler)
    ScrollPauseLoadImageRecyclerView mNewsListRecycler;
    private Context mContext;
    private NewsListAdapter mNewsListAdapter;
    /**
     * Backing list handed to the adapter on each update; it holds NewsInfo.DataBean,
     * NativeResponse, RecEveryDayInfo or JGadData items, and click handling picks its action by
     * these types.
     */
    private List<Object> mObjectDataList = new ArrayList<>();
    private List<NativeResponse> mBaiduAdsList = new ArrayList<>();
    private List<RecEveryDayInfo> mServerAd = new ArrayList<>();
    private List<JGadData> mJGads = new ArrayList<>();
    /**
     * Number of mBaiduAdsList entries already used by merging; it is only ever incremented, so it
     * moves forward through a pool that only grows.
     */
    private int baiduIndex = 0;
    /**
     * Same as baiduIndex, for mJGads.
     */
    private int jgIndex = 0;
    private String mNewsType = "";
    /**
     * Row key of the last news item in the latest non-empty batch, sent with the next request as
     * the paging cursor; empty until the first such response.
     */
    private String mRowKey = "";
    /**
     * While true, a successful response replaces the whole list with a plain batch instead of
     * merging ads into it.
     */
    private boolean mIsFirstLoad = true;

    /**
     * Stores the feed type under "type", which initView reads back from the arguments.
     */
    public static NewsListFragment newInstance(String type) {
        Bundle args = new Bundle();
        NewsListFragment fragment = new NewsListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_news_list;
    }


    @Override
    protected void initView() {
        mNewsType = getArguments().getString("type");
        mNewsListRecycler.setHasFixedSize(true);
        mNewsListRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mNewsListRecycler.setRefreshProgressStyle(5);
        mNewsListRecycler.setLoadingMoreProgressStyle(5);
        mNewsListRecycler.setArrowImageView(R.drawable.ic_pull_refresh);
        // The adapter must exist before addNewsListEmptyView runs, because that method hands it
        // the placeholder list.
        mNewsListAdapter = new NewsListAdapter(mNewsListRecycler, mContext);
        addNewsListEmptyView();
        mNewsListRecycler.setAdapter(mNewsListAdapter);
        mNewsListRecycler.setLoadingListener(this);
        setNewsListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoadData() {
        // Resetting the flag makes the lazy load replace whatever the list holds, placeholders
        // included, with an ad-free batch.
        mIsFirstLoad = true;
        getNewsList(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }


    @Override
    public void onRefresh() {
        // Pull-down passes isRefresh true so the batch is placed at the top; pull-up in onLoadMore
        // passes false so it is appended.
        getNewsList(true);
    }

    @Override
    public void onLoadMore() {
        getNewsList(false);
    }

    private void addNewsListEmptyView() {
        // Ten DataBean(true) rows act as placeholders until the first successful response clears
        // them.
        for (int i = 0; i < 10; i++) {
            mObjectDataList.add(new NewsInfo.DataBean(true));
        }
        mNewsListAdapter.setList(mObjectDataList);
    }

    private void setNewsListener() {
        mNewsListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mObjectDataList directly, so the adapter's rows must stay in
                // the same order as this list.
                Object obj = mObjectDataList.get(position);
                if (obj instanceof NewsInfo.DataBean) {
                    NewsInfo.DataBean dataBean = (NewsInfo.DataBean) obj;
                    // The item is marked clicked and redrawn even when it has no URL; navigation
                    // and the stat event happen only for a non-empty URL.
                    dataBean.setIsClicked(true);
                    mNewsListAdapter.notifyDataSetChanged();
                    String url = dataBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        StatService.onEvent(mContext, "主界面-点击新闻列表", "点击新闻列表");
                        MainActivity.INSTANCE.navigateToUrl(url);
                    }
                } else if (obj instanceof NativeResponse) {
                    visitNativeAd(position, view);
                } else if (obj instanceof RecEveryDayInfo) {
                    visitNativeAd(position, view);
                } else if (obj instanceof JGadData) {
                    JGadData data = (JGadData) obj;
                    String url = data.getClickurl();
                    if (!TextUtils.isEmpty(url)) {
                        MainActivity.INSTANCE.navigateToUrl(url);
                    }

                    // Every third-party click URL listed on the ad is reported through
                    // Api.reportJg.
                    List<String> reportUrls = data.getThclkurl();
                    for (String thclkUrl : reportUrls) {
                        report(thclkUrl);
                    }
                }
            }
        });
        mNewsListAdapter.setOnCloseClickListener(new NewsListAdapter.OnCloseClickListener() {
            @Override
            public void onClose(View v) {

            }
        });
    }

    /**
     * 广告上报
     *
     * @param url 上报地址
     */
    public void report(String url) {
        Api.reportJg(url);
    }

    private void getNewsList(final boolean isRefresh) {
        // With no connection, both loading indicators are stopped so the list does not keep
        // spinning, and no request is made.
        if (!NetworkUtil.isConnected(mContext)) {
            mNewsListRecycler.refreshComplete();
            mNewsListRecycler.loadMoreComplete();
            ToastUtil.showToast(mContext.getString(R.string.bdp_update_request_net_error));
            return;
        }

        // Asks for more Baidu ads once at most two unused ones remain, e.g. 5 loaded with index 3
        // leaves 2 and triggers a fetch; the ads arrive by callback, so a merge can only use ads
        // already added by then.
        if (mBaiduAdsList.size() - baiduIndex <= 2) {
            getBaiduAd();
        }

        // JG ads are fetched again once at most one unused ad remains.
        if (mJGads.size() - jgIndex <= 1) {
            getJGAd();
        }

        Api.getNewsList(mNewsType, mRowKey, mIsFirstLoad, new HttpCallback() {

            @Override
            protected void onNetworkFail() {
                super.onNetworkFail();
                mNewsListRecycler.refreshComplete();
                mNewsListRecycler.loadMoreComplete();
            }

            @Override
            protected void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    NewsInfo newsInfo = gson.fromJson(response, NewsInfo.class);
                    List<NewsInfo.DataBean> newsData = newsInfo.getData();

                    // An empty batch leaves the list and the cursor unchanged; the "no news" toast
                    // appears only on refresh.
                    if (newsData == null || newsData.isEmpty()) {
                        if (isRefresh) {
                            ToastUtil.showToast("暂无最新资讯");
                        }
                    } else {
                        // The first batch is shown without ads.
                        if (mIsFirstLoad) {
                            mObjectDataList.clear();
                            mIsFirstLoad = false;
                            mObjectDataList.addAll(newsData);
                        } else {
                            if (isRefresh) {
                                mObjectDataList.addAll(0, getMergedAdData(newsData));
                                // The toast counts only the news items, not the ads merged in with
                                // them.
                                ToastUtil.showToast("刷新了" + newsData.size() + "条新闻");
                            } else {
                                mObjectDataList.addAll(mObjectDataList.size(), getMergedAdData(newsData));
                            }
                        }

                        int dataSize = newsInfo.getData().size();
                        // The else branch guarantees newsData is non-empty, so dataSize - 1 is at
                        // least 0; the last item's row key becomes the cursor.
                        mRowKey = newsData.get(dataSize - 1).getRowkey();
                        mNewsListAdapter.setList(mObjectDataList);
                    }
                } catch (Exception e) {
                    // Parse errors are swallowed, and the indicators below are still stopped.
                    e.printStackTrace();
                }

                mNewsListRecycler.refreshComplete();
                mNewsListRecycler.loadMoreComplete();
            }
        });
    }

    /**
     * Builds a new list of the batch's news with Baidu ads at indices 5 and 10 and one JG ad near
     * 15; a batch of ten or fewer comes back without ads. Example: 12 news items with two Baidu
     * ads and one JG ad available gives a Baidu ad at 5 (size 13), another at 10 (size 14), then
     * the JG ad at min(15, 14) = 14, the end, for 15 items.
     */
    private List<Object> getMergedAdData(List<NewsInfo.DataBean> list) {

        List<Object> adAndNewDatas = new ArrayList<>();

        adAndNewDatas.addAll(list);

        if (adAndNewDatas.size() > 10) {
            List<NativeResponse> baiduTmp = mBaiduAdsList;
            // At most two Baidu ads are placed per batch, at i * 5 for i = 1 and 2.
            for (int i = 1; i < 3; i++) {
                if (baiduTmp.size() > baiduIndex) {
                    // An ad with an empty brand name is skipped but still used up, since the index
                    // advances either way.
                    if (!TextUtils.isEmpty(baiduTmp.get(baiduIndex).getBrandName())) {
                        adAndNewDatas.add(i * 5, baiduTmp.get(baiduIndex));
                    }
                    baiduIndex++;
                }
            }

            List<JGadData> jgAdsTmp = mJGads;
            if (jgAdsTmp.size() > jgIndex) {
                // at 15, or last in a shorter batch
                adAndNewDatas.add(Math.min(15, adAndNewDatas.size()), jgAdsTmp.get(jgIndex));
                jgIndex++;
            }
        }
        return adAndNewDatas;
    }

    /**
     * 滚动新闻列表至首部
     */
    public void setNewsListToTop() {
        mNewsListRecycler.scrollToPosition(0);
    }

    /**
     * Reads the cached "native_ad" JSON array into mServerAd, mapping title to name, pic to
     * picUrl, url to targetUrl and desc to desc. It falls back to a Baidu request when the cache
     * is missing or the array is empty. A missing key throws inside the loop and is caught, which
     * leaves the entries parsed so far.
     */
    private void getNativeAd() {
        String json = MYAppplication.aCache.getAsString("native_ad");
        if (json == null || TextUtils.isEmpty(json) || json.length() <= 0) {
            getBaiduAd();
        } else {
            try {
                // Old entries are cleared first, so each read replaces the pool instead of adding
                // to it.
                if (mServerAd.size() != 0) {
                    mServerAd.clear();
                }
                JSONArray jsonArray = new JSONArray(json);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        RecEveryDayInfo info = new RecEveryDayInfo();
                        info.setDesc(jsonObject.getString("desc"));
                        info.setName(jsonObject.getString("title"));
                        info.setPicUrl(jsonObject.getString("pic"));
                        info.setTargetUrl(jsonObject.getString("url"));
                        mServerAd.add(info);
                    }
                } else {
                    getBaiduAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求百度信息流广告
     */
    private void getBaiduAd() {
        // Only a non-null, non-empty load adds ads to mBaiduAdsList; a failure is ignored and the
        // pool simply does not grow.
        BaiduNative baiduNative = new BaiduNative(getActivity(), "YOUR_BAIDU_AD_PLACE_ID", new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeLoad(final List<NativeResponse> list) {
                if (list != null && !list.isEmpty()) {
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mBaiduAdsList.addAll(list);
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("新闻列表>>getBaiduAd>>" + e.getMessage());
                    }
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {

            }
        });

        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        baiduNative.makeRequest(requestParameters);
    }

    /**
     * Builds a query URL from device, screen and network details and requests JG ads; only a
     * response whose returncode is "200" adds its ads to mJGads. If encoding the app name or user
     * agent fails, the exception is caught and no request is made.
     */
    @SuppressLint("DefaultLocale")
    public void getJGAd() {
        try {
            String pkgname = "com.prirotec";
            String adid = "YOUR_ADINALL_AD_ID";
            int adtype = 7;
            String width = "600";
            String height = "500";
            // Only the app name and user agent are URL-encoded; every other value is placed into
            // the query as it is.
            String appname = URLEncoder.encode("净网浏览器", "UTF-8");
            String ua = URLEncoder.encode(MainActivity.INSTANCE.getUa(), "UTF-8");
            int os = 0;
            String osv = Build.VERSION.RELEASE;
            int carrier = ADUtils.getOperatorType(getActivity());
            int conn = ADUtils.getNetworkType(getActivity());
            String ip = ADUtils.getNetIp(getActivity());
            float density = Helper.getRealScale(getContext());
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String uuid = ADUtils.getUuid(getActivity());
            String anid = ADUtils.getAnid(getActivity());
            String mac = ADUtils.getLocalMacAddressFromWifiInfo(getContext());
            int pw = ScreenUtil.getScreenWidth(getContext());
            int ph = ScreenUtil.getScreenHeight(getContext());
            int devicetype = 1;
            String url = "http://app.adinall.com/api.m?adid=%s&adtype=%s&width=%s&height=%s&pkgname=%s&appname=%s&ua=%s&os=%s&osv=%s" +
                    "&carrier=%d&conn=%d&ip=%s&density=%f&brand=%s&model=%s&uuid=%s" +
                    "&anid=%s&mac=%s&pw=%d&ph=%d&devicetype=%d";

            // Arguments fill the placeholders in order: %d takes the int values, and %f prints
            // density with six decimal places using the default locale.
            url = String.format(url, adid, adtype, width, height, pkgname, appname, ua, os, osv,
                    carrier, conn, ip, density, brand, model, uuid,
                    anid, mac, pw, ph, devicetype);

            Api.getJGAds(url, new HttpCallback() {
                @Override
                protected void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        try {
                            final JGadResponse jGadResponse = gson.fromJson(response, JGadResponse.class);
                            if ("200".equals(jGadResponse.getReturncode())) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mJGads.addAll(jGadResponse.getAds());
                                    }
                                }).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 信息流广告点击处理
     *
     * @param position 点击位置
     * @param view     被点击的视图
     */
    protected void visitNativeAd(final int position, View view) {
        // A RecEveryDayInfo opens its target URL when that URL is non-null, and a NativeResponse
        // passes the clicked view to the SDK's handleClick; any exception is swallowed.
        try {
            if (mObjectDataList.get(position) instanceof RecEveryDayInfo) {
                String url = ((RecEveryDayInfo) mObjectDataList.get(position)).getTargetUrl();
                if (url != null) {
                    MainActivity.INSTANCE.navigateToUrl(url);

                }
            }
            if (mObjectDataList.get(position) instanceof NativeResponse) {
                ((NativeResponse) mObjectDataList.get(position)).handleClick(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initNightMode() {
        // Rebinds every row; it does nothing before initView has created the adapter.
        if (mNewsListAdapter != null) {
            mNewsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 新闻超过20条时，只保留前19条
     */
    public void removeMoreThanTwenty() {
        int count = mObjectDataList.size();
        // Example: 25 items loses indices 19 to 24 and keeps 19, while exactly 20 items are left
        // alone; ads count as items.
        if (count > 20) {
            mObjectDataList.subList(19, count).clear();
            mNewsListAdapter.resetList(mObjectDataList);
        }
    }

    /**
     * 刷新新闻列表
     */
    public void notifyNewsAdapter() {
        if (mNewsListAdapter != null) {
            mNewsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the host address of the first non-loopback address found, in interface order, which
     * may be IPv6; it returns null when there is none or when listing interfaces throws
     * SocketException.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

}
