/*
 * Shows a grid of recommended sites split into ten category tabs and lets the user add or remove
 * each site from the home page entries kept in HistoryDatabase. A tab click gives a category index
 * that serves both as the cid sent to the server and as the position of that category's list
 * inside list. needRequestNet then either fetches the category with OkHttp or, once it has been
 * fetched, reuses the stored list. processResponse parses responses on the network thread, saves
 * the raw strings to ACache and posts to mHandler, which copies the selected category into
 * dataList, the list the adapter draws. On creation every cached category is parsed first, so
 * stored sites can appear before any network answer.
 */
package com.prirotec.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.model.adapters.HotRecomAdapter;
import com.prirotec.utils.ACache;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and used by every setup step, so onAttach must have run before onCreateView.
     */
    private Context mContext;
    private GridView gv_content;

    /**
     * Shown in place of the grid when the selected category holds no sites.
     */
    private TextView tv_blank;
    private TextView tv_hot;
    private TextView tv_news;
    private TextView tv_shopping;
    private TextView tv_video;
    private TextView tv_life;
    private TextView tv_social;
    private TextView tv_novel;
    private TextView tv_science;
    private TextView tv_cartoon;
    private TextView tv_joke;
    /**
     * Both progress views are shown by requestData and hidden again when mHandler handles the
     * matching update or failure message.
     */
    private ProgressBar progressBar;
    private ImageView progressIv;

    /**
     * One underline per tab; resetTextViewColor hides all of them and then shows only the selected
     * one.
     */
    private View line_hot;
    private View line_news;
    private View line_shopping;
    private View line_video;
    private View line_life;
    private View line_social;
    private View line_novel;
    private View line_science;
    private View line_cartoon;
    private View line_joke;

    /**
     * Backing list handed to HotRecomAdapter; it is never reassigned, only cleared and refilled,
     * so the adapter keeps seeing it. addAll copies references, so its items are the same objects
     * as in the category lists, and setting selected on a click also marks the stored category
     * item.
     */
    private List<HomeRecommendInfo> dataList = new ArrayList<HomeRecommendInfo>();
    /**
     * One list per category, filled by processResponse and kept for later visits to the same tab.
     */
    private List<HomeRecommendInfo> hotList = new ArrayList<HomeRecommendInfo>();
    private List<HomeRecommendInfo> newsList = new ArrayList<HomeRecommendInfo>();
    private List<HomeRecommendInfo> shoppingList = new ArrayList<HomeRecommendInfo>();
    private List<HomeRecommendInfo> videoList = new ArrayList<HomeRecommendInfo>();
    private List<HomeRecommendInfo> lifeList = new ArrayList<HomeRecommendInfo>();
    private List<HomeRecommendInfo> socialList = new ArrayList<HomeRecommendInfo>();
    private List<HomeRecommendInfo> novelList = new ArrayList<HomeRecommendInfo>();
    private List<HomeRecommendInfo> scienceList = new ArrayList<HomeRecommendInfo>();
    private List<HomeRecommendInfo> cartoonList = new ArrayList<HomeRecommendInfo>();
    private List<HomeRecommendInfo> jokeList = new ArrayList<HomeRecommendInfo>();

    /**
     * URLs the user added or removed here, appended on each grid click; a URL toggled twice ends
     * up in both lists.
     */
    private List<String> addInfoList = new ArrayList<String>();
    private List<String> deleteInfoList = new ArrayList<String>();

    /**
     * Category lists indexed by cid, filled in initData in the order 0 hot, 1 shopping, 2 news, 3
     * video, 4 life, 5 social, 6 novel, 7 science, 8 cartoon, 9 joke. This order must match the
     * cid numbers in onClick and the cache keys, or a response lands in the wrong tab.
     */
    private List<List> list = new ArrayList<List>();

    /**
     * One client per fragment instance; onDestroy cancels everything on its dispatcher.
     */
    private OkHttpClient mOkHttpClient;
    private HotRecomAdapter adapter;

    private HistoryDatabase mDatabase;

    /**
     * what codes for mHandler; MSG_UPDATE_CONTENT and MSG_LOAD_FAIL carry the category index in
     * obj.
     */
    private final int MSG_FINISH = 0;
    private final int MSG_UPDATE_CONTENT = 1;
    private final int MSG_LOAD_FAIL = 2;

    /**
     * Put into every request URL as the start value and as count, so each fetch is sent with 0 and
     * count=45.
     */
    private int offSet = 0;
    private int countSet = 45;

    private ACache aCache;

    /**
     * Maps cid to true once a network response has arrived. Cached data does not set it, so each
     * category is still fetched once per fragment instance. A failed request or an answer that is
     * no list leaves it unset, so the next tab click retries.
     */
    private SparseArray<Boolean> requested = new SparseArray<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    /**
     * The order matters: the cache must exist before initData reads it, and initView must fill the
     * view fields before initListener and initData use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        aCache = ACache.get(mContext);
        View view = inflater.inflate(R.layout.fragment_hot, null);
        Helper.scaleViewAndChildren(view.findViewById(R.id.rl_fragment_hot), Helper.getRealScale(mContext), 0);
        initView(view);      //初始化视图
        initListener();     //初始化监听事件
        initData();
        return view;
    }

    /**
     * Builds the index table, parses cached categories, then attaches the adapter and the item
     * click handler. initCachedData runs before the adapter exists, but mHandler handles the
     * messages it posts only after this main-thread call returns, by which time adapter is set.
     */
    private void initData() {
        mDatabase = HistoryDatabase.getHistoryDatabase(mContext);   //初始化数据库实例
        mOkHttpClient = new OkHttpClient();

        list.add(hotList);
        list.add(shoppingList);
        list.add(newsList);
        list.add(videoList);
        list.add(lifeList);
        list.add(socialList);
        list.add(novelList);
        list.add(scienceList);
        list.add(cartoonList);
        list.add(jokeList);

        initCachedData();

        //加载数据到适配器
        adapter = new HotRecomAdapter(mContext, dataList);
        gv_content.setAdapter(adapter);

        //为Gridview添加监听事件
        gv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Toggles the clicked site using its url as the key: a url already in the database is
            // deleted, otherwise pic, title and url are inserted. The selected flag is set to
            // match, so the adapter can draw the saved state.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pic = dataList.get(position).pic;
                String title = dataList.get(position).name;
                String url = dataList.get(position).url;
                Log.v("UPDATE_RECOMMEND", "pic = " + pic + "---name = " + title + "---url = " + url);
                if (mDatabase.queryRecommendItems(url)) {     //判断是否已经添加到Home
                    mDatabase.deleteRecommendItem(url);      //删除该条目
                    deleteInfoList.add(url);
                    dataList.get(position).selected = false;     //条目的添加状态改为已删除状态
                    adapter.notifyDataSetChanged();         //通知数据改变
                } else {     //未添加到Home
                    mDatabase.insertRecommendItems(pic, title, url);
                    addInfoList.add(url);
                    dataList.get(position).selected = true;  //条目的添加状态改为已添加状态
                    adapter.notifyDataSetChanged();  //通知数据改变
                }
            }
        });
    }

    /**
     * Reads the keys REQUEST_NEWS_TYPE:0 to REQUEST_NEWS_TYPE:9 that processResponse writes and
     * reparses each one present; a missing or empty entry leaves that category empty until a
     * request fills it.
     */
    private void initCachedData() {
        for (int i = 0; i < 10; i++) {
            String cached = aCache.getAsString("REQUEST_NEWS_TYPE:" + i);
            if (!TextUtils.isEmpty(cached)) {
                processResponse(i, cached);
            }
        }
    }

    /**
     * Each resume runs the hot category check: cid 0 is fetched if no response for it has arrived
     * yet; otherwise an update is posted, and it redraws the grid only while hot is the selected
     * tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("request", "onResume");
        needRequestNet(hotList, 0);
    }

    /***
     * 要给textview添加事件监听
     */
    private void initListener() {
        tv_hot.setOnClickListener(this);
        tv_news.setOnClickListener(this);
        tv_shopping.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        tv_life.setOnClickListener(this);
        tv_social.setOnClickListener(this);
        tv_novel.setOnClickListener(this);
        tv_science.setOnClickListener(this);
        tv_cartoon.setOnClickListener(this);
        tv_joke.setOnClickListener(this);
    }

    /***
     * initView
     *
     * @param view
     */
    private void initView(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressIv = (ImageView) view.findViewById(R.id.progress_background);

        tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        tv_news = (TextView) view.findViewById(R.id.tv_news);
        tv_shopping = (TextView) view.findViewById(R.id.tv_shopping);
        tv_video = (TextView) view.findViewById(R.id.tv_video);
        tv_life = (TextView) view.findViewById(R.id.tv_life);
        tv_social = (TextView) view.findViewById(R.id.tv_social);
        tv_novel = (TextView) view.findViewById(R.id.tv_novel);
        tv_science = (TextView) view.findViewById(R.id.tv_science);
        tv_cartoon = (TextView) view.findViewById(R.id.tv_cartoon);
        tv_joke = (TextView) view.findViewById(R.id.tv_joke);
        gv_content = (GridView) view.findViewById(R.id.gv_content);
        tv_blank = (TextView) view.findViewById(R.id.tv_blank);

        line_hot = view.findViewById(R.id.line_hot);
        line_news = view.findViewById(R.id.line_news);
        line_shopping = view.findViewById(R.id.line_shopping);
        line_video = view.findViewById(R.id.line_video);
        line_life = view.findViewById(R.id.line_life);
        line_social = view.findViewById(R.id.line_social);
        line_novel = view.findViewById(R.id.line_novel);
        line_science = view.findViewById(R.id.line_science);
        line_cartoon = view.findViewById(R.id.line_cartoon);
        line_joke = view.findViewById(R.id.line_joke);
    }

    /**
     * The choice between network and stored data rests only on the requested flag for index; the
     * list argument is only logged. Example: after cid 2 has answered once, a second news click
     * posts MSG_UPDATE_CONTENT with obj 2, and the handler copies newsList into the grid without a
     * request.
     */
    private void needRequestNet(List<HomeRecommendInfo> list, int index) {
        Log.e("request", "" + requested.get(index, false));
        Log.e("request", "size:" + list.size());
        if (!requested.get(index, false)) {
            Log.e("request", "request data");
            requestData(index);
        } else {
            Message msg = mHandler.obtainMessage(MSG_UPDATE_CONTENT);
            msg.obj = index;
            msg.sendToTarget();
        }
    }

    /**
     * Index of the selected tab, numbered like list and starting at 0 for hot; onClick sets it
     * before needRequestNet, so mHandler can drop results that belong to other tabs.
     */
    private int checked = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hot:
                checked = 0;
                /**
                 * 点击切换栏目，先重置全部文字颜色以及线的状态，然后设置已经被选中的文字颜色为蓝色
                 */
                resetTextViewColor(tv_hot, line_hot);

                needRequestNet(hotList, 0);
                break;
            case R.id.tv_news:
                checked = 2;
                /**
                 * 点击切换栏目，先重置全部文字颜色以及线的状态，然后设置已经被选中的文字颜色为蓝色
                 */
                resetTextViewColor(tv_news, line_news);

                needRequestNet(newsList, 2);
                break;
            case R.id.tv_shopping:
                checked = 1;
                /**
                 * 点击切换栏目，先重置全部文字颜色以及线的状态，然后设置已经被选中的文字颜色为蓝色
                 */
                resetTextViewColor(tv_shopping, line_shopping);
                needRequestNet(shoppingList, 1);
                break;
            case R.id.tv_video:
                checked = 3;
                /**
                 * 点击切换栏目，先重置全部文字颜色以及线的状态，然后设置已经被选中的文字颜色为蓝色
                 */
                resetTextViewColor(tv_video, line_video);

                needRequestNet(videoList, 3);
                break;
            case R.id.tv_life:
                checked = 4;
                /**
                 * 点击切换栏目，先重置全部文字颜色以及线的状态，然后设置已经被选中的文字颜色为蓝色
                 */
                resetTextViewColor(tv_life, line_life);
                needRequestNet(lifeList, 4);
                break;
            case R.id.tv_social:
                checked = 5;
                /**
                 * 点击切换栏目，先重置全部文字颜色以及线的状态，然后设置已经被选中的文字颜色为蓝色
                 */
                resetTextViewColor(tv_social, line_social);

                needRequestNet(socialList, 5);
                break;
            case R.id.tv_novel:
                checked = 6;
                /**
                 * 点击切换栏目，先重置全部文字颜色以及线的状态，然后设置已经被选中的文字颜色为蓝色
                 */
                resetTextViewColor(tv_novel, line_novel);

                needRequestNet(novelList, 6);
                break;
            case R.id.tv_science:
                checked = 7;
                /**
                 * 点击切换栏目，先重置全部文字颜色以及线的状态，然后设置已经被选中的文字颜色为蓝色
                 */
                resetTextViewColor(tv_science, line_science);

                needRequestNet(scienceList, 7);
                break;
            case R.id.tv_cartoon:
                checked = 8;
                /**
                 * 点击切换栏目，先重置全部文字颜色以及线的状态，然后设置已经被选中的文字颜色为蓝色
                 */
                resetTextViewColor(tv_cartoon, line_cartoon);

                needRequestNet(cartoonList, 8);
                break;
            case R.id.tv_joke:
                checked = 9;
                /**
                 * 点击切换栏目，先重置全部文字颜色以及线的状态，然后设置已经被选中的文字颜色为蓝色
                 */
                resetTextViewColor(tv_joke, line_joke);

                needRequestNet(jokeList, 9);
                break;
        }
    }

    /**
     * Shows the progress views and empties the grid before sending, so the previous tab's sites
     * disappear while the new ones load. For type 3 the URL is URL_RECOMMEND_MORE followed by
     * 0&count=45&cid=3. The callbacks run on an OkHttp thread and reach the main thread through
     * mHandler messages.
     */
    private void requestData(final int type) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (progressIv != null)
            progressIv.setVisibility(View.VISIBLE);

        dataList.clear();
        adapter.notifyDataSetInvalidated();
        String url = Constants.URL_RECOMMEND_MORE + offSet + "&count=" + countSet + "&cid=" + type;
        Request request = new Request.Builder().url(url).build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.v("initGridViewData", "faile = " + e.getMessage());
                Message msg = mHandler.obtainMessage(MSG_LOAD_FAIL);
                msg.obj = type;
                msg.sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any response body, whatever its status, goes to processResponse, and the JSON
                // parse there decides whether it counts as success.
                String result = response.body().string();
                Log.v("initGridViewData", "type = " + type);
                Log.v("initGridViewData", "faile = " + result);
                Log.e("request", type + ":" + result);
                // Set before parsing; processResponse clears it again for a body that is no list.
                requested.put(type, true);
                processResponse(type, result);
            }
        });
    }

    /**
     * Rebuilds the category list from a JSON array of objects with name, icon and target, then
     * caches the raw string. It is called both from network threads and, via initCachedData,
     * from the main thread, one at a time.
     */
    private synchronized void processResponse(int type, String string) {
        try {
            // type must lie in 0 to 9, the range of list.
            List data = list.get(type);
            // A body that is no array (an error page) leaves the list and the cache as they were.
            // A JSONException partway leaves the items parsed so far.
            JSONArray jsonArray = new JSONArray(string);
            data.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                HomeRecommendInfo homeInfo = new HomeRecommendInfo();
                // icon is stored as pic and target as url, the key used for every database lookup.
                homeInfo.name = jsonObject.getString("name");
                homeInfo.pic = jsonObject.getString("icon");
                homeInfo.url = jsonObject.getString("target");
                // selected follows the database, so reparsed or cached items show whether the site
                // is saved right now.
                if (mDatabase.queryRecommendItems(homeInfo.url)) {
                    homeInfo.selected = true;
                } else {
                    homeInfo.selected = false;
                }
                //添加Item到列表中
                data.add(homeInfo);
            }
            // Only the raw string of a fully parsed array is cached, under the same key that
            // initCachedData reads.
            aCache.put("REQUEST_NEWS_TYPE:" + type, string);

            Message msg = mHandler.obtainMessage(MSG_UPDATE_CONTENT);
            msg.obj = type;
            msg.sendToTarget();
        } catch (JSONException e) {
            e.printStackTrace();
            requested.put(type, false);
            Message msg = mHandler.obtainMessage(MSG_LOAD_FAIL);
            msg.obj = type;
            msg.sendToTarget();
        }
    }

    /**
     * Receives results posted from network threads and from initCachedData. The update and failure
     * branches both hide the progress views, whether or not the result belongs to the selected
     * tab.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Confirms with a toast, returns RESULT_OK to the hosting activity and closes it.
                case MSG_FINISH:
                    Toast.makeText(getActivity().getApplicationContext(), "已添至主页", Toast.LENGTH_SHORT).show();
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;
                case MSG_UPDATE_CONTENT:
                    // A result for a tab the user has left is ignored here. Example: the user
                    // clicks news (2) and then video (3); the late news reply with obj 2 is
                    // dropped because checked is 3, but it stays in newsList for the next news
                    // click.
                    if (checked == ((int) msg.obj)) {
                        // copied while no network thread refills the category
                        synchronized (HotFragment.this) {
                            dataList.clear();
                            dataList.addAll(list.get(((int) msg.obj)));
                        }
                        // An empty category shows tv_blank in place of the grid.
                        if (dataList.size() == 0) {
                            tv_blank.setVisibility(View.VISIBLE);
                            gv_content.setVisibility(View.GONE);
                        } else {
                            tv_blank.setVisibility(View.GONE);
                            gv_content.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    if (progressIv != null)
                        progressIv.setVisibility(View.GONE);
                    break;
                case MSG_LOAD_FAIL:
                    // requestData emptied the grid: the tab shows again what its category held
                    // (the cached sites)
                    if (checked == ((int) msg.obj) && !list.get(checked).isEmpty()) {
                        synchronized (HotFragment.this) {
                            dataList.clear();
                            dataList.addAll(list.get(checked));
                        }
                        tv_blank.setVisibility(View.GONE);
                        gv_content.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    if (progressIv != null)
                        progressIv.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Cancels queued and running calls of this client, then closes the database that the
        // callbacks and item clicks use.
        super.onDestroy();
        mOkHttpClient.dispatcher().cancelAll();
        mDatabase.close();
    }

    /**
     * Resolves three theme attributes, and data holds each resolved color value. All ten tabs
     * first get the theme text and background colors and every underline is hidden; then tv gets
     * the blue text and bgColor_0 and v is shown. The reset must come first, or it would undo the
     * highlight.
     */
    private void resetTextViewColor(TextView tv, View v) {
        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.textColor_0, typedValue, true);

        tv_hot.setTextColor(typedValue.data);
        tv_news.setTextColor(typedValue.data);
        tv_shopping.setTextColor(typedValue.data);
        tv_video.setTextColor(typedValue.data);
        tv_life.setTextColor(typedValue.data);
        tv_social.setTextColor(typedValue.data);
        tv_novel.setTextColor(typedValue.data);
        tv_science.setTextColor(typedValue.data);
        tv_cartoon.setTextColor(typedValue.data);
        tv_joke.setTextColor(typedValue.data);

        TypedValue bgTypeValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.mainBackground, bgTypeValue, true);
        tv_hot.setBackgroundColor(bgTypeValue.data);
        tv_news.setBackgroundColor(bgTypeValue.data);
        tv_shopping.setBackgroundColor(bgTypeValue.data);
        tv_video.setBackgroundColor(bgTypeValue.data);
        tv_life.setBackgroundColor(bgTypeValue.data);
        tv_social.setBackgroundColor(bgTypeValue.data);
        tv_novel.setBackgroundColor(bgTypeValue.data);
        tv_science.setBackgroundColor(bgTypeValue.data);
        tv_cartoon.setBackgroundColor(bgTypeValue.data);
        tv_joke.setBackgroundColor(bgTypeValue.data);

        line_hot.setVisibility(View.INVISIBLE);
        line_news.setVisibility(View.INVISIBLE);
        line_shopping.setVisibility(View.INVISIBLE);
        line_video.setVisibility(View.INVISIBLE);
        line_life.setVisibility(View.INVISIBLE);
        line_social.setVisibility(View.INVISIBLE);
        line_novel.setVisibility(View.INVISIBLE);
        line_science.setVisibility(View.INVISIBLE);
        line_cartoon.setVisibility(View.INVISIBLE);
        line_joke.setVisibility(View.INVISIBLE);

        TypedValue bgTypeValue_0 = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.bgColor_0, bgTypeValue_0, true);

        tv.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_blue));
        tv.setBackgroundColor(bgTypeValue_0.data);
        v.setVisibility(View.VISIBLE);
    }
}
