/*
 * Base for news channel fragments that keep one mixed row list of news items, cached ads and Baidu
 * native ads, all shown through one adapter. Subclasses supply the layout and three init steps,
 * which onCreateView runs once, and call requestNewsData when the user pulls to refresh. The
 * network callback hands the JSON to the handler, which merges new, non-duplicate items at the top
 * or bottom and moves startKey to the last item fetched. A GET_AD message places up to two ads
 * over the rows at positions 5 and 15, taken from the cache or, when the cache has none, from the
 * ad SDK.
 */
package com.prirotec.ui.fragment.newsfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.prirotec.entity.NewsInfo;
import com.prirotec.entity.RecEveryDayInfo;
import com.prirotec.model.adapters.NewsAdapter;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;
import com.prirotec.utils.LogUtil;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻基类
 *
 */
public abstract class NewsBaseFragment extends Fragment {
    /**
     * Raw list because its rows mix NewsInfo.DataBean news items, RecEveryDayInfo cached ads and
     * NativeResponse SDK ads; the click code tells them apart with instanceof.
     */
    protected List newsWithAdList = new ArrayList();
    /**
     * Ads parsed from the "native_ad" cache entry, rebuilt on each GET_AD.
     */
    protected List<RecEveryDayInfo> nativeAd = new ArrayList<>();
    protected NewsAdapter newsAdapter;
    /**
     * Rowkey of the last item of the latest page; requestNewsData sends it as startkey so the next
     * page continues after it.
     */
    protected String startKey = "";
    /**
     * Cleared when a news request starts. Set when the request fails or its REFRESH message is
     * handled. The channels' waitFresh() methods poll it to end the refresh animation.
     */
    protected boolean REFRESH_COMPLETE = false;
    /**
     * Handler codes: GET_AD places ads, REFRESH merges a fetched page (obj is the JSON, arg1 is 0
     * for top and 1 for bottom), REFRESH_FAILED shows a toast.
     */
    static final int GET_AD = 1002;
    static final int REFRESH = 1003;
    static final int REFRESH_FAILED = 1004;
    /**
     * Rows added by the last updateDownRefresh, reported in its toast.
     */
    private int refreshNums;

    private Unbinder unbinder;
    private View mView;
    /**
     * Last ads delivered by the SDK; updateDownRefresh reuses the first two in each large page it
     * adds.
     */
    private List<NativeResponse> baiduAdsList = new ArrayList();

    private void getBaiduAd() {
        // On failure the listener only logs, so the rows stay as they were.
        BaiduNative baiduNative = new BaiduNative(getActivity(), "YOUR_BAIDU_AD_PLACE_ID", new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                LogUtil.i("=====baiduad=====", "get " + list.size() + " baidu ad");
                try {
                    // Kept before the slot writes, so later refreshes can still place these ads if
                    // a write below throws.
                    baiduAdsList = list;
                    for (int i = 0; i < list.size(); i++) {
                        // Only the first two ads are used: i=0 overwrites row 5 and i=1 row 15,
                        // replacing the news items there. A list too short for a slot throws, and
                        // the catch skips the notify.
                        if (i < 2) {
                            newsWithAdList.set(5 + 10 * i, list.get(i));
                        }
                    }
                    newsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                LogUtil.i("获取百度ad失败", nativeErrorCode.name() + " ");
                LogUtil.i("=====baiduad=====", "获取百度ad失败 " + nativeErrorCode.name());
            }
        });

        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        baiduNative.makeRequest(requestParameters);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept, so inflating and the three init steps run once per fragment instance,
        // even when the view is requested again; onDestroyView unbound it, so it is bound again.
        if (mView == null) {
            mView = inflater.inflate(getLayoutResId(), container, false);
            // 设置缩放
            ScreenUtil.initScale(mView);
            unbinder = ButterKnife.bind(this, mView);
            initView();
            initLocalData();
            initWebData();
        } else {
            unbinder = ButterKnife.bind(this, mView);
        }

        return mView;
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void initLocalData();

    protected abstract void initWebData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // A failing unbind is swallowed so it cannot break the view teardown.
            unbinder.unbind();
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void getNativeAd() {

        String json = MYAppplication.aCache.getAsString("native_ad");
        // A string of two characters or fewer, such as "[]", also counts as empty; the ads then
        // come from the SDK.
        if (json == null || TextUtils.isEmpty(json) || json.length() <= 2) {
            getBaiduAd();
            return;
        }
        try {

            // Cleared first so repeated GET_AD messages do not stack old entries.
            if (nativeAd.size() != 0) {
                nativeAd.clear();
            }
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each object needs desc, title, pic and url. A missing key throws, and since
                // slots are written only after the whole array parses, no row changes.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                RecEveryDayInfo info = new RecEveryDayInfo();
                info.setDesc(jsonObject.getString("desc"));
                info.setName(jsonObject.getString("title"));
                info.setPicUrl(jsonObject.getString("pic"));
                info.setTargetUrl(jsonObject.getString("url"));
                nativeAd.add(info);
            }
            if (nativeAd.size() > 0) {

                for (int i = 0; i < nativeAd.size(); i++) {
                    if (i < 2) {
                        newsWithAdList.set(5 + 10 * i, nativeAd.get(i));
                    }
                }
                newsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * position is an index into newsWithAdList, not a ListView position; ScienceFragment passes
     * its list position minus one.
     */
    protected void visitNativeAd(int position, View view) {
        try {
            // News rows match neither test, so this method does nothing for them.
            if (newsWithAdList.get(position) instanceof RecEveryDayInfo) {
                LogUtil.e("=====ad====", "click 后台  ad");
                String url = ((RecEveryDayInfo) newsWithAdList.get(position)).getTargetUrl();
                // Cached ads open their target URL through the main activity; SDK ads handle the
                // click themselves with the clicked view.
                if (url != null) MainActivity.INSTANCE.navigateToUrl(url);
            }
            if (newsWithAdList.get(position) instanceof NativeResponse) {
                LogUtil.e("=====baiduad=====", "click baidu ad");
                ((NativeResponse) newsWithAdList.get(position)).handleClick(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * creates the fragment. Network callbacks post here instead of touching the list from OkHttp
     * threads.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_AD:
                    getNativeAd();
                    break;
                case REFRESH:
                    String json = (String) msg.obj;
                    int pulldown = msg.arg1;
                    if (newsAdapter == null) {
                        // no list yet (no cache, the first load failed): the channel's first page
                        // is fetched and shown as at its start
                        initWebData();
                    } else {
                        updateDownRefresh(json, pulldown);
                    }
                    // Set only after the merge, so the pollers end the refresh animation once the
                    // new rows are in place.
                    REFRESH_COMPLETE = true;
                    break;
                case REFRESH_FAILED:
                    // the app's context: the fragment may have left its activity by now
                    ToastUtil.showToast(MYAppplication.getInstance(), "刷新失败");
                    break;

            }
        }
    };
    /**
     * The fetched page, and the items kept from it after filtering plus any ads; both are refilled
     * on each merge.
     */
    private List<NewsInfo.DataBean> refreshList = new ArrayList<>();
    private List addList = new ArrayList<>();

    private void updateDownRefresh(String json, int arg) {
        try {
            addList.clear();
            refreshNums = 0;
            Gson gson = new Gson();
            // Malformed JSON throws here and the catch logs it, leaving the list unchanged.
            NewsInfo refreshNewsInfo = gson.fromJson(json, NewsInfo.class);
            refreshList = refreshNewsInfo.getData();
            filtSameNews();
            // Ads go in only for batches of more than 10 new items, and they replace items.
            // Example: 12 new items gives slots 1*12/3 = 4 and 2*12/3 = 8, because the
            // multiplication runs before the division.
            if (addList.size() > 10) {
                for (int i = 0; i < baiduAdsList.size(); i++) {
                    if (i < 2) {
                        addList.set((i + 1) * addList.size() / 3, baiduAdsList.get(i));
                    }
                }
            }
            // arg 0 inserts each item at index 0, so the batch lands on top in reverse order: [a,
            // b, c] becomes c, b, a, then the old rows. arg 1 appends them in order.
            if (arg == 0) {

                for (int i = 0; i < addList.size(); i++) {
                    newsWithAdList.add(0, addList.get(i));
                    refreshNums++;
                }
            } else {
                for (int i = 0; i < addList.size(); i++) {
                    newsWithAdList.add(addList.get(i));
                    refreshNums++;
                }
            }
            // Taken from the fetched page, not the filtered items, so the cursor advances even
            // when every item was a duplicate. An empty page throws here and no toast is shown.
            startKey = refreshList.get(refreshList.size() - 1).getRowkey();
            if (refreshNums > 0) {
                newsAdapter.notifyDataSetChanged();
                // Only pull-down reports the count. When nothing new was added, both directions
                // show the "no latest news" toast.
                if (arg == 0) ToastUtil.showToast(getActivity().getApplicationContext(), "刷新了" + refreshNums + "条新闻");
            } else {
                ToastUtil.showToast(getActivity().getApplicationContext(), "暂无最新资讯");
            }
        } catch (Exception e) {
            Log.v("updateownRefresh", "Exception = " + Helper.getException(e));
            e.printStackTrace();
        }
    }

    /**
     * Shared by filtSameNews and reset for each fetched item.
     */
    boolean isContains = true;

    /**
     * 过滤重复
     */
    private void filtSameNews() {
        try {
            // An item is dropped when any news row already has an equal topic. Items within one
            // page are not compared with each other, so repeats inside a page are all kept. Ad
            // rows never match.
            for (int i = 0; i < refreshList.size(); i++) {
                isContains = false;
                for (int j = 0; j < newsWithAdList.size(); j++) {
                    if (newsWithAdList.get(j) instanceof NewsInfo.DataBean) {
                        if (((NewsInfo.DataBean) newsWithAdList.get(j)).getTopic().equals((refreshList.get(i).getTopic()))) {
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
     * Fetches the page of newsType after startKey. With isDownRefresh true the new rows go on top,
     * otherwise at the bottom.
     */
    protected void requestNewsData(String newsType, final boolean isDownRefresh) {
        REFRESH_COMPLETE = false;
        Log.v("updateownRefresh", "requestNewsData startKey = " + startKey);
        String urlUp = Constants.URL_NEXT_NEWS + newsType + "&startkey=" + startKey + "&qid=YOUR_QID";
        // enqueue runs the call on OkHttp threads, so both outcomes reach the list only through
        // handler.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(urlUp).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.v("updateownRefresh", "IOException = " + Helper.getException(e));
                // Set here directly, because no REFRESH message follows a failure to release the
                // pollers.
                REFRESH_COMPLETE = true;
                handler.sendEmptyMessage(REFRESH_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any response, HTTP errors included, is posted as REFRESH; a body that is not
                // news JSON fails inside updateDownRefresh's catch.
                String result = response.body().string();

                Log.v("updateownRefresh", "result result = " + result);
                Message msg = Message.obtain();
                msg.what = REFRESH;
                msg.obj = result;
                if (isDownRefresh) {
                    msg.arg1 = 0;
                } else {
                    msg.arg1 = 1;
                }
                handler.sendMessageDelayed(msg, 100);
            }
        });
    }

}
