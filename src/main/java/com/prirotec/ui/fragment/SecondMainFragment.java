/*
 * A home screen with a URL and search box over a stack of optional cards: subscribed games, game
 * center, daily picks, jokes, today in history, horoscope, dream lookup, football and NBA.
 * onCreateView binds the views, wires the listeners, opens the Realm game caches and posts
 * UPDATE_GRRIDVIEW_CACHE, so the cards first draw from Realm and the ACache. OkHttp replies come
 * back through mHandler, which stores the JSON under a cache key and redraws the matching card;
 * Retrofit game replies write straight to Realm. On each onResume, refreshCards reloads the card
 * list and initCardVisibility shows or hides each card from its preference flag and starts its
 * load. updateOrder then stacks the cards with RelativeLayout BELOW rules, and initNightMode
 * recolours them. cardList exists only after refreshCards has run, so getCard, reOrder and
 * updateOrder depend on onResume having run first.
 */
package com.prirotec.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.prirotec.R;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.adapter.secondfragment.GameAdapter;
import com.prirotec.api.ApiService;
import com.prirotec.entity.AdsServiceEntity;
import com.prirotec.entity.DreamInfo;
import com.prirotec.entity.FortuneInfo;
import com.prirotec.entity.HistoryTodayInfo;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.entity.RecEveryDayInfo;
import com.prirotec.adapter.CardManageAdapter;
import com.prirotec.model.adapters.DreamTypeAdapter;
import com.prirotec.model.adapters.FortuneAdapter;
import com.prirotec.model.adapters.FortuneSelectAdapter;
import com.prirotec.model.adapters.FortuneViewAdapter;
import com.prirotec.model.adapters.RecEveryDayAdapter;
import com.prirotec.model.adapters.SecondMainItemAdapter;
import com.prirotec.model.items.CardItem;
import com.prirotec.model.items.JokeItem;
import com.prirotec.model.items.SecondMainItem;
import com.prirotec.ui.activities.CaptureActivity;
import com.prirotec.ui.activities.CardManageActivity;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.ui.activities.SearchActivity;
import com.prirotec.ui.activities.gamecenter.GameActivity;
import com.prirotec.ui.activities.gamecenter.GameCenterActivity;
import com.prirotec.utils.Constants;
import com.prirotec.utils.DialogUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.LogUtil;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.PackageUtils;
import com.prirotec.utils.PopUtils;
import com.prirotec.utils.RealmUtils;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.utils.ToastUtil;
import com.prirotec.view.CustomViewPager;
import com.prirotec.view.SelectEnginePop;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecondMainFragment extends Fragment implements View.OnClickListener {
    /**
     * Type codes carried in Message.arg1 by requestNet. The switch in mHandler handles only
     * RECOMMEND, JOKE, HISTORY and DREAM; a reply sent with any other code is dropped without
     * effect.
     */
    private final int MY_GAME = 0;
    private final int GAME = 1;
    private final int RECOMMEND = 2;
    private final int JOKE = 3;
    private final int HISTORY = 4;
    private final int DREAM = 6;
    private final int FOOTBALL = 7;
    private final int NBA = 8;

    /**
     * Codes carried in Message.what. UPDATE_GRRIDVIEW carries a network reply in obj, with its
     * type in arg1. UPDATE_GRRIDVIEW_CACHE redraws every card from local caches without any
     * network. UPDATE_NIGHT_MODE rebinds the adapters after a theme change.
     */
    private final int UPDATE_GRRIDVIEW = 0;
    private final int UPDATE_GRRIDVIEW_CACHE = 1;
    private final int UPDATE_NIGHT_MODE = 2;

    /**
     * ButterKnife sets these fields in onCreateView and clears them in onDestroyView's unbind.
     * Code that runs outside that window, such as a late callback, finds them null.
     */
    @BindView(R.id.et_search)
    EditText mUrlEditText;
    @BindView(R.id.iv_et_search)
    ImageView iv_et_search;
    @BindView(R.id.gv_recommend)
    GridView gv_recommend;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_joke_content)
    TextView tv_joke_content;
    @BindView(R.id.tv_joke)
    TextView tv_joke;
    @BindView(R.id.tv_history_today)
    TextView tv_history_today;
    @BindView(R.id.rl_day_recommend)
    RelativeLayout rl_day_recommend;
    @BindView(R.id.rl_game_center)
    RelativeLayout rl_game_center;
    @BindView(R.id.rl_my_game)
    RelativeLayout rl_my_game;
    @BindView(R.id.gameCenter)
    RecyclerView gameCenter;
    @BindView(R.id.subscribedGames)
    RecyclerView subscribedGames;
    @BindView(R.id.rl_scroll)
    View rl_scroll;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_joke)
    RelativeLayout rl_joke;
    @BindView(R.id.rl_bg_edittext)
    RelativeLayout rl_bg_edittext;
    @BindView(R.id.rl_edittext)
    View rl_edittext;
    @BindView(R.id.tv_game_center)
    TextView tv_game_center;
    @BindView(R.id.tv_history_today_more)
    TextView tv_history_today_more;
    @BindView(R.id.line_game_center)
    View line_game_center;
    @BindView(R.id.line_joke)
    View line_joke;
    @BindView(R.id.ver_line_joke)
    View ver_line_joke;
    @BindView(R.id.line_history_today)
    View line_history_today;
    @BindView(R.id.tv_my_game)
    TextView tv_my_game;
    @BindView(R.id.rl_history_today)
    RelativeLayout rl_history_today;
    @BindView(R.id.tv_fortune)
    TextView tv_fortune;
    @BindView(R.id.tv_fortune_more)
    TextView tv_fortune_more;
    @BindView(R.id.line_fortune)
    View line_fortune;
    @BindView(R.id.rl_fortune)
    RelativeLayout rl_fortune;
    @BindView(R.id.rl_analysis_dream)
    RelativeLayout rl_analysis_dream;
    @BindView(R.id.tv_analysis_dream)
    TextView tv_analysis_dream;
    @BindView(R.id.line_analysis_dream)
    View line_analysis_dream;
    @BindView(R.id.tv_select_type)
    TextView tv_select_type;
    @BindView(R.id.et_search_dream)
    EditText et_search_dream;
    @BindView(R.id.tv_select_content)
    View tv_select_content;
    @BindView(R.id.et_input_content)
    View et_input_content;
    @BindView(R.id.DreamCateTex)
    TextView DreamCateTex;
    @BindView(R.id.icon_select_arrow)
    ImageView icon_select_arrow;
    @BindView(R.id.second_main)
    View second_main;
    @BindView(R.id.tv_football)
    TextView tv_football;
    @BindView(R.id.line_football)
    View line_football;
    @BindView(R.id.rl_football)
    RelativeLayout rl_football;
    @BindView(R.id.tv_nba)
    TextView tv_nba;
    @BindView(R.id.line_nba)
    View line_nba;
    @BindView(R.id.rl_nba)
    RelativeLayout rl_nba;
    @BindView(R.id.rl_card_manage)
    RelativeLayout rl_card_manage;
    @BindView(R.id.tv_card_manage)
    TextView tv_card_manage;
    @BindView(R.id.add_card_area)
    View add_card_area;
    @BindView(R.id.rb_today)
    RadioButton rb_today;
    @BindView(R.id.rb_tomorror)
    RadioButton rb_tomorror;
    @BindView(R.id.rb_this_week)
    RadioButton rb_this_week;
    @BindView(R.id.rb_next_week)
    RadioButton rb_next_week;
    @BindView(R.id.viewpager_fortune)
    CustomViewPager viewpager_fortune;
    @BindView(R.id.iv_history_content)
    ImageView iv_history_content;
    @BindView(R.id.tv_history_title)
    TextView tv_history_title;
    @BindView(R.id.tv_history_content)
    TextView tv_history_content;
    @BindView(R.id.iv_pre)
    TextView iv_pre;
    @BindView(R.id.iv_next)
    TextView iv_next;
    @BindView(R.id.line_split)
    View line_split;
    @BindView(R.id.scroll_second_main)
    ScrollView scroll_second_main;
    @BindView(R.id.iv_decode)
    ImageView iv_decode;
    @BindView(R.id.tv_noSubGames)
    TextView tv_noSubGames;


    /**
     * How many groups of three daily picks are shown. It starts at 1, rises by one on each "more"
     * click and falls back to 1 once every pick is on screen.
     */
    private int recommendOffset = 1;

    private List<SecondMainItem> dataList;
    private FortuneAdapter fortuneAdapter;
    private Context mContext;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * fragment, and handleMessage runs there. The view updates below need that thread to be the
     * main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // a reply that arrives after onDestroyView has no view to show it in
            if (getView() == null) {
                return;
            }
            switch (msg.what) {

                // Each reply's raw JSON is stored in the ACache under its type key before it is
                // drawn, which lets the next UPDATE_GRRIDVIEW_CACHE pass redraw the card offline.
                // Dream replies are not stored, because each one opens a result dialog for a
                // single search.
                case UPDATE_GRRIDVIEW:// 刷新数据

                    switch (msg.arg1) {
                        case RECOMMEND:
                            String jsonRecommend = (String) msg.obj;
                            LogUtil.i("recommend",jsonRecommend);
                            MYAppplication.aCache.put("RECOMMEND", jsonRecommend);
                            updateRecommend(jsonRecommend);
                            break;

                        case JOKE:
                            String jsonJoke = (String) msg.obj;
                            MYAppplication.aCache.put("JOKE", jsonJoke);
                            refreshJoke(jsonJoke);
                            break;
                        case HISTORY:
                            String jsonHistory = (String) msg.obj;
                            MYAppplication.aCache.put("HISTORY",jsonHistory);
                            updateHistoryToday(jsonHistory);
                            break;
                        case DREAM:
                            String jsonDream = (String) msg.obj;
                            updateDreamData(jsonDream);
                            break;


                    }
                    break;
                // Runs once from initData, before any network reply. loadSubscribedGames and
                // loadCachedRecommendGames read the Realm fields that initRecyclerViews opened
                // just before the post. Each update method catches its own parse errors, so a
                // cache key with no usable JSON leaves that card unchanged.
                case UPDATE_GRRIDVIEW_CACHE:
                    loadSubscribedGames();
                    loadCachedRecommendGames();

                    String jsonJoke = MYAppplication.aCache.getAsString("JOKE");
                    refreshJoke(jsonJoke);

                    String jsonHistory = MYAppplication.aCache.getAsString("HISTORY");
                    updateHistoryToday(jsonHistory);

                    // The horoscope label shows the sign saved in preferences, or the built-in
                    // default sign when none has been chosen.
                    tv_fortune_more.setText(Helper.get(mContext,
                            "DEFAULT_FORTUNE", "白羊座"));
                    String jsonRecommend = MYAppplication.aCache
                            .getAsString("RECOMMEND");
                    updateRecommend(jsonRecommend);
                    break;
                // initNightMode posts this 100 ms after it recolours the fixed views, in both day
                // and night mode. It makes the fortune pages and the game-center grid rebind their
                // items so they pick up the current mode.
                case UPDATE_NIGHT_MODE:
                    if(fortuneAdapter != null) {
                        fortuneAdapter.notifyDataSetChanged();
                    }
                    if(gameAdapter != null) {
                        gameAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    };
    /**
     * Index into R.array.DreamType of the chosen dream category. It is 0 until the user picks one,
     * and searchDream sends it as the cid query parameter.
     */
    private int dreamCid = 0;
    private SelectEnginePop enginePop;
    private List<RecEveryDayInfo> recommendList;
    private List<RecEveryDayInfo> recommendShowList;
    Unbinder unbinder;
    private List<DreamInfo.ResultBean> dreamList;
    List<HistoryTodayInfo.ResultBean> historyResult;
    private List<JokeItem.ResultBean.DataBean> jokeList;

    /**
     * Preference keys of the seven cards in a fixed order. updateCard indexes this array with the
     * same position it uses in cardList.
     */
    private String[] cardManage = {Constants.CARD_GAME_CENTER,
            Constants.CARD_JOKE, Constants.CARD_HISTORY, Constants.CARD_FORTUNE,
            Constants.CARD_DREAM, Constants.CARD_FOOTBALL, Constants.CARD_NBA};
    /**
     * The cards in the user's display order. refreshCards loads them from the ACache key
     * "second_card_list", and reOrder rewrites that key.
     */
    private List<CardItem> cardList;
    private CardManageAdapter adapter;
    /**
     * Position of the history event on screen within historyResult. The prev and next buttons move
     * it, and it is kept when a new history reply arrives.
     */
    private int indexHistoryToday = 0;
    private FootballFragment footballFragment;
    private NbaFragment nbaFragment;
    private List<String> orderList;

    /**
     * Parses a JSON array of objects with desc, title, pic and url into recommendList, then
     * redraws the grid. A missing key throws JSONException, which stops the loop and skips the
     * regroup, so the grid keeps its previous adapter.
     */
    private void updateRecommend(String jsonRecommend) {
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        } else {
            recommendList.clear();
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonRecommend);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                RecEveryDayInfo info = new RecEveryDayInfo();
                info.setDesc(jsonObject.getString("desc"));
                info.setName(jsonObject.getString("title"));
                info.setPicUrl(jsonObject.getString("pic"));
                info.setTargetUrl(jsonObject.getString("url"));
                recommendList.add(info);
            }
            updateRecommendGroup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a growing prefix of recommendList, not a separate slice. With 7 picks: offset 1 shows
     * items 0–2, offset 2 shows 0–5, and offset 3 gives 9 ≥ 7, so all 7 are shown and offset
     * resets to 1. The next click then gives offset 2, which shows 6 again.
     */
    private void updateRecommendGroup() {// 每次多显示一组（3个），显示完后回到第一组
        try {
            if (recommendShowList == null) {
                recommendShowList = new ArrayList<>();
            } else {
                recommendShowList.clear();
            }
            int max;
            // The test uses <=, so a list that exactly fills the groups also resets. With 6 picks
            // and offset 2, max is 6 and the offset goes back to 1. An empty list gives max 0 and
            // also resets.
            if (recommendList.size() <= recommendOffset * 3) {
                max = recommendList.size();
                recommendOffset = 1;
            } else {
                max = recommendOffset * 3;
            }
            for (int i = 0; i < max; i++) {
                recommendShowList.add(recommendList.get(i));
            }
            // A new adapter is set on every call, and the listener is replaced too, so clicks
            // always index the current list.
            RecEveryDayAdapter recommendAdapter = new RecEveryDayAdapter(mContext, recommendShowList);
            gv_recommend.setAdapter(recommendAdapter);
            gv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position indexes recommendList directly. That works because
                    // recommendShowList is always a prefix of it, so position i is the same item
                    // in both lists.
                    String targetUrl = recommendList.get(i).getTargetUrl();
                    if (targetUrl != null && !targetUrl.equals("")) {
                        MainActivity.INSTANCE.navigateToUrl(targetUrl);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.v("updateRecommendGroup", "换一批：" + Helper.getException(e));
        }
    }

    private void initListener() {

         // Touching the scrolling area closes the keyboard while the dream field has focus.
         // Returning false lets the ScrollView still handle the touch and scroll.
         scroll_second_main.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(et_search_dream.hasFocus()){
                    hideKeyboard(v);
                }

                return false;
            }
        });

        // Enter in the main box sends the raw typed text to MainActivity.INSTANCE.navigateToUrl.
        // Returning true consumes the key so the EditText does not also insert a newline.
        mUrlEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //主页的搜索框
                    MainActivity.INSTANCE.navigateToUrl((mUrlEditText.getText().toString()));
                    flag = true;

                }
                return flag;
            }
        });

        // Gaining focus opens SearchActivity with the trimmed current text. It starts from
        // MainActivity, so the REQUEST_SEARCH result goes to the activity, not to this fragment.
        mUrlEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatService.onEvent(mContext, "主界面-点击搜索框", "点击搜索框");

                    String urlContent = mUrlEditText.getText().toString().trim();
                    Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                    searchIntent.putExtra("url_content", urlContent);
                    MainActivity.INSTANCE.startActivityForResult(searchIntent, MainActivity.REQUEST_SEARCH);

                }
            }
        });

        // An editor action other than search returns false, so the EditText's default handling
        // still runs for it.
        et_search_dream.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // the search key on the soft keyboard
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //按搜索键查询解梦
                    hideKeyboard(v);
                    searchDream();
                    flag = true;
                }
                return flag;
            }
        });

    }

    /**
     * Gets the InputMethodManager through the passed view's context.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the activity's current focus, so some view must hold focus when
        // this is called.
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
    }

    /**
     * The four horoscope pages. List index 0–3 matches the pager position and the four radio
     * buttons from today to next week.
     */
    private List<FortuneFragment> viewList = new ArrayList<>();
    private FortuneViewAdapter viewAdapter;

    /**
     * Rebuilds all four pages and a new adapter on each call. fortuneMore calls it after a sign
     * change so the pages are built again for the new sign. The page listener below checks the
     * matching radio button, and onRadioButtonClicked moves the pager the other way, so the two
     * controls stay in step.
     */
    private void initFortuneViewPagerData() {
        if(viewList.size()!=0) {
            viewList.clear();
        }
        viewList.add(FortuneFragment.getInstance(0));
        viewList.add(FortuneFragment.getInstance(1));
        viewList.add(FortuneFragment.getInstance(2));
        viewList.add(FortuneFragment.getInstance(3));
        fortuneAdapter = new FortuneAdapter(getChildFragmentManager(), viewList);
        viewpager_fortune.setAdapter(fortuneAdapter);
        // With only four pages, a limit of 4 keeps every page created around whichever page is
        // current.
        viewpager_fortune.setOffscreenPageLimit(4);
        viewpager_fortune.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rb_today.setChecked(true);
                        break;

                    case 1:
                        rb_tomorror.setChecked(true);
                        break;
                    case 2:
                        rb_this_week.setChecked(true);
                        break;
                    case 3:
                        rb_next_week.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Name of the horoscope sign in use. It is set from preferences in initCardVisibility and from
     * the dialog in fortuneMore.
     */
    private String fortune;// 星座类型
    /**
     * Shows the saved search engine, or a built-in icon and hint when the cache holds none. It
     * seeds first-run card flags, opens the Realm caches, then starts the picks request. Posting
     * UPDATE_GRRIDVIEW_CACHE after initRecyclerViews matters: the handler reads both Realm fields,
     * which are null until initRecyclerViews opens them.
     */
    private void initData() {
        HomeRecommendInfo info = (HomeRecommendInfo) MYAppplication.aCache.getAsObject("engine");
        if (info != null) {
            iv_et_search.setImageResource(info.drawable);
            mUrlEditText.setHint(info.hint);
        } else {
            iv_et_search.setImageResource(R.drawable.baidu_search);
            mUrlEditText.setHint("百度一下或输入网址");
        }

        // Only on the first launch are the default card flags switched on. FIRST_OPEN is then
        // cleared, so later launches keep whatever the user chose.
        if (Helper.get(mContext, Constants.FIRST_OPEN, true)) {
            Helper.set(mContext, Constants.CARD_GAME_CENTER, true);
            Helper.set(mContext, Constants.CARD_JOKE, true);
            Helper.set(mContext, Constants.CARD_JOKE, true);
            Helper.set(mContext, Constants.CARD_FORTUNE, true);
        }

        Helper.set(mContext, Constants.FIRST_OPEN, false);
        initRecyclerViews();
        initRecommendData();
        mHandler.sendEmptyMessage(UPDATE_GRRIDVIEW_CACHE);
    }


    /**
     * Opens the two Realm stores held in fields for the load methods, and builds the game grids. A
     * subscribed tile opens that game's URL in GameActivity, and any game-center tile opens
     * GameCenterActivity. Both grids use three columns, which matches the three-item cap in
     * updateGameRecyclerViewData.
     */
    private void initRecyclerViews() {
        try {
            subscribedGameRealm = Realm.getInstance(RealmUtils.getSubscribedGamesConfiguration());
            cachedRecommendRealm = Realm.getInstance(RealmUtils.getCachedRecommendedGamesConfigurations());

            final GameAdapter subscribedAdapter = new GameAdapter(mContext);
            subscribedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String url = subscribedAdapter.getItem(position).getUrl();
                    startActivity(GameActivity.getStartIntent(mContext, url));
                }
            });
            subscribedGames.setAdapter(subscribedAdapter);
            subscribedGames.setLayoutManager(new GridLayoutManager(mContext, 3));

            gameAdapter = new GameAdapter(mContext);
            gameAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    startActivity(new Intent(mContext, GameCenterActivity.class));
                }
            });
            gameCenter.setAdapter(gameAdapter);
            gameCenter.setLayoutManager(new GridLayoutManager(mContext, 3));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an async GET with a new OkHttpClient and routes the body to mHandler tagged with type.
     * A failed call is only logged, so the card keeps showing its cached content. OkHttp also
     * calls onResponse for HTTP error statuses, so an error page body reaches the parser as if it
     * were JSON, and the parser then rejects it.
     */
    private void requestNet(String url, final int type) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.v("requestNet", "secondfragment : " + Helper.getException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it. It can be read only
                // once per response.
                String result = response.body().string();
                LogUtil.v("requestNet", "json " + result);

                Message msg = Message.obtain();
                msg.what = UPDATE_GRRIDVIEW;
                msg.obj = result;
                msg.arg1 = type;// 类型

                // The callback runs on an OkHttp worker thread, so the result goes back through
                // mHandler to the main thread. The field is read once into a local so the null
                // check and the send use the same reference. A reply that arrives after
                // onDestroyView finds no view there and is dropped.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendMessageDelayed(msg, 10);
                }

            }
        });
    }

    /**
     * Looks for an existing child fragment in the placeholder first, because refreshCards runs on
     * every onResume. Adding a new NbaFragment each time would stack copies in the container. When
     * one is found, only its night mode is reapplied.
     */
    private void initNBAData(){
        FragmentManager fragmentManager = getChildFragmentManager();
        nbaFragment = (NbaFragment) fragmentManager.findFragmentById(R.id.nbaPlaceHolder);
        if(nbaFragment == null) {
            nbaFragment = new NbaFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.nbaPlaceHolder, nbaFragment);
            transaction.commit();
        }else if(nbaFragment != null) {
            nbaFragment.initNightMode();
        }
    }

    /**
     * Same find-or-add step as initNBAData, for the football placeholder.
     */
    private void initFootballData(){
        FragmentManager fragmentManager = getChildFragmentManager();
        footballFragment = (FootballFragment) fragmentManager.findFragmentById(R.id.footballPlaceHolder);
        if(footballFragment ==null){
            footballFragment = new FootballFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.footballPlaceHolder, footballFragment);
            transaction.commit();
        }else if(footballFragment != null) {
            footballFragment.initNightMode();
        }
    }

    private void initDreamData() {
    }

    /**
     * MM and dd give zero-padded month and day in the default time zone. March 5 becomes "03" and
     * "05", which are joined into Constants.URL_HISTORY + "03&day=05".
     */
    private void initHistoryData() {
        Date currentTime = new Date();
        SimpleDateFormat formatterMonth = new SimpleDateFormat("MM");
        SimpleDateFormat formatterDay = new SimpleDateFormat("dd");
        String month = formatterMonth.format(currentTime);
        String day = formatterDay.format(currentTime);
        requestNet(Constants.URL_HISTORY + month + "&day=" + day, HISTORY);

    }

    /**
     * Page of the joke feed to fetch, cycling from 1 to 21 as updateJoke runs past the end of each
     * page.
     */
    private int jokePage = 1;

    private void initJokeData() {
        // Pages of 20 jokes, which is the bound that updateJoke and updateNextJoke test jokeIndex
        // against.
        requestNet(Constants.URL_JOKE + jokePage + "&pagesize=20", JOKE);
    }

    private void initRecommendData() {
        requestNet("http://m.api.portal.example:3001/ads?lang=zh&channel="+ Helper.getChannel(MainActivity.INSTANCE)+"&slot=6&offset=0&count=20",RECOMMEND);

    }

    private Realm subscribedGameRealm;
    private Realm cachedRecommendRealm;
    private GameAdapter gameAdapter;

    /**
     * Shows the cached games at once, then fetches fresh ones. A non-empty reply replaces the
     * whole cached table, delete then insert, and shows its first three. An empty, unreadable or
     * failed reply leaves the cache and the grid as they were.
     */
    private void loadGameCenterData() {
        loadCachedRecommendGames();
        ApiService.getString().getAdsString("zh", 4, "0", 0, 100).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // On Android, Retrofit delivers these callbacks on the main thread, the same
                // thread that opened cachedRecommendRealm, so the Realm transactions here run on
                // their own thread.
                if (response.body() != null) {
                    List<AdsServiceEntity> datas = RealmUtils.getAdsServiceEntityList(response);
                    if(datas != null && datas.size()>0){
                        clearRealm(cachedRecommendRealm,new AdsServiceEntity());
                        addToCache(cachedRecommendRealm, datas);

                        // The view may have been unbound by the time the reply arrives. The Realm
                        // cache is still updated, so the next cache load shows the new games.
                        if(gameCenter != null) {
                            if(datas.size() > 3) {
                                ((GameAdapter) gameCenter.getAdapter()).setList(datas.subList(0, 3));
                            } else {
                                ((GameAdapter) gameCenter.getAdapter()).setList(datas);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private void loadCachedRecommendGames() {
        // Sorting by url gives the same first three games on every load, whatever order the rows
        // were stored in.
        RealmResults<AdsServiceEntity> cachedRecommended = cachedRecommendRealm.where(AdsServiceEntity.class).findAllSorted("url");
        updateGameRecyclerViewData(gameCenter, cachedRecommended);
    }

    /**
     * Shows the grid with its first three subscribed games, or the "no subscribed games" text when
     * the store is empty. onResume calls it so games subscribed in another screen appear on
     * return.
     */
    private void loadSubscribedGames() {
        RealmResults<AdsServiceEntity> subscribedGames = subscribedGameRealm.where(AdsServiceEntity.class).findAllSorted("url");
        if(subscribedGames.size() > 0){
            this.subscribedGames.setVisibility(View.VISIBLE);
            tv_noSubGames.setVisibility(View.GONE);
            updateGameRecyclerViewData(this.subscribedGames, subscribedGames);
        } else {
            this.subscribedGames.setVisibility(View.GONE);
            tv_noSubGames.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes every object of e's class in one synchronous transaction. e is only a sample
     * instance; its fields are never read, only its class.
     */
    private  <E extends RealmModel> void clearRealm(Realm realm ,E e){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(e.getClass());
            }
        });
    }

    /**
     * Writes the whole list in one synchronous transaction, so a reader never sees part of a
     * batch.
     */
    private  <E extends RealmModel> void addToCache(Realm realm ,List<E> eList){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(eList);
            }
        });
    }

    /**
     * Caps the grid at three tiles. subList is a view of games, not a copy, so the adapter sees
     * the same backing items.
     */
    private void updateGameRecyclerViewData(RecyclerView gameRecyclerView, List<AdsServiceEntity> games){
        GameAdapter adapter = (GameAdapter) gameRecyclerView.getAdapter();
        if(games.size() > 3){
            adapter.setList(games.subList(0,3));
        }else {
            adapter.setList(games);
        }
    }

    /**
     * For each of the seven cards, reads its preference flag, shows or hides the layout, copies
     * the flag into the matching CardItem, and for shown cards starts a load. It runs on every
     * onResume through refreshCards, so each visible card fetches again whenever the screen
     * resumes.
     */
    private void initCardVisibility() {
        if (Helper.get(mContext, Constants.CARD_GAME_CENTER, false)) {
            rl_game_center.setVisibility(View.VISIBLE);
            // getCard returns a detached CardItem when no card has this lab, so this write then
            // changes nothing in cardList.
            getCard(Constants.CARD_GAME_CENTER).mIsSelected = true;
            loadGameCenterData();
        } else {
            rl_game_center.setVisibility(View.GONE);
            getCard(Constants.CARD_GAME_CENTER).mIsSelected = false;
        }

        if (Helper.get(mContext, Constants.CARD_JOKE, false)) {
            rl_joke.setVisibility(View.VISIBLE);
            getCard(Constants.CARD_JOKE).mIsSelected = true;
            initJokeData();
        } else {
            rl_joke.setVisibility(View.GONE);
            getCard(Constants.CARD_JOKE).mIsSelected = false;
        }

        if (Helper.get(mContext, Constants.CARD_HISTORY, false)) {
            rl_history_today.setVisibility(View.VISIBLE);
            getCard(Constants.CARD_HISTORY).mIsSelected = true;
            initHistoryData();
        } else {
            rl_history_today.setVisibility(View.GONE);
            getCard(Constants.CARD_HISTORY).mIsSelected = false;
        }

        if (Helper.get(mContext, Constants.CARD_FORTUNE, false)) {
            rl_fortune.setVisibility(View.VISIBLE);
            getCard(Constants.CARD_FORTUNE).mIsSelected = true;
            // The sign is read before initFortuneViewPagerData rebuilds the pages. rb_today is
            // then checked, so the buttons match page 0 of the new adapter.
            fortune = Helper.get(mContext, "DEFAULT_FORTUNE", "白羊座");
            initFortuneViewPagerData();
            rb_today.setChecked(true);
        } else {
            rl_fortune.setVisibility(View.GONE);
            getCard(Constants.CARD_FORTUNE).mIsSelected = false;
        }

        if (Helper.get(mContext, Constants.CARD_DREAM, false)) {
            rl_analysis_dream.setVisibility(View.VISIBLE);
            getCard(Constants.CARD_DREAM).mIsSelected = true;
            initDreamData();
        } else {
            rl_analysis_dream.setVisibility(View.GONE);
            getCard(Constants.CARD_DREAM).mIsSelected = false;
        }

        if (Helper.get(mContext, Constants.CARD_FOOTBALL, false)) {
            rl_football.setVisibility(View.VISIBLE);
            getCard(Constants.CARD_FOOTBALL).mIsSelected = true;
            initFootballData();
        } else {
            getCard(Constants.CARD_FOOTBALL).mIsSelected = false;
            rl_football.setVisibility(View.GONE);
        }

        if (Helper.get(mContext, Constants.CARD_NBA, false)) {
            rl_nba.setVisibility(View.VISIBLE);
            getCard(Constants.CARD_NBA).mIsSelected = true;
            initNBAData();
        } else {
            getCard(Constants.CARD_NBA).mIsSelected = false;
            rl_nba.setVisibility(View.GONE);
        }

    }

    /**
     * The card of the list with this lab; the list is in the user's order, not in that of the labs.
     */
    private CardItem getCard(String lab) {
        for (CardItem card : cardList) {
            if (lab.equals(card.lab)) {
                return card;
            }
        }
        // The fresh item belongs to no list. Callers can set fields on it without a null check,
        // but those writes are lost.
        return new CardItem();
    }

    @OnClick(R.id.tv_my_game)
    void moreSubscribedGames(){
        StatService.onEvent(mContext, "副首页-我的游戏卡片moreSubscribedGames", "点击更多");
        // Opens the game center on its subscribed-games tab.
        startActivity(GameCenterActivity.getStartIntent(mContext, GameCenterActivity.Game.SUBSCRIBED));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for colours, preferences, dialogs and toasts. Network and Realm callbacks read it
        // too, after the view may be gone.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout root's own layout_* attributes are not applied until the
        // fragment manager attaches the view.
        View view = inflater.inflate(R.layout.fragment_second_main, null);

        ScreenUtil.initScale(view);
        // Binding must come before initListener and initData, which both dereference the bound
        // views at once.
        unbinder = ButterKnife.bind(this, view);

        initListener();
        initData();
        ScreenUtil.initTopPadding(getContext(), rl_bg_edittext);
        return view;
    }

    /**
     * The framework rebuilds fragments through this public no-argument constructor. Arguments
     * passed any other way would be lost on re-creation.
     */
    public SecondMainFragment() {
        super();
    }


    private void updataGridView(GridView gv, String json) {
        if (json != null) {
            try {
                if (dataList == null) {
                    dataList = new ArrayList<SecondMainItem>();
                } else {
                    dataList.clear();
                }
                Gson gson = new Gson();
                dataList = (List) gson.fromJson(json, SecondMainItem.class);
                SecondMainItemAdapter itemAdapter = new SecondMainItemAdapter(mContext, dataList);
                gv.setAdapter(itemAdapter);
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        String targetUrl = dataList.get(position).mTargetUrl;
                        if (targetUrl != null) {
                            MainActivity.INSTANCE.navigateToUrl(targetUrl);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Maps a card lab to its layout for updateOrder. An unknown lab falls back to rl_my_game. The
     * labs here must match getIdFromLocal case for case, or a card would be laid out below the
     * wrong view.
     */
    private RelativeLayout getRelativeFromLocal(String str) {
        RelativeLayout relativeLayout = null;
        switch (str) {
           case "game":
                relativeLayout = rl_my_game;
                break;
            case "card_game_center":
                relativeLayout = rl_game_center;
                break;
            case "recommend":
                relativeLayout = rl_day_recommend;
                break;
            case "card_joke":
                relativeLayout = rl_joke;
                break;
            case "card_history":
                relativeLayout = rl_history_today;
                break;
            case "card_fortune":
                relativeLayout = rl_fortune;
                break;
            case "card_dream":
                relativeLayout = rl_analysis_dream;
                break;
            case "card_football":
                relativeLayout = rl_football;
                break;
            case "card_nba":
                relativeLayout = rl_nba;
                break;
            default:
                relativeLayout = rl_my_game;
                break;

        }
        return relativeLayout;
    }

    /**
     * Same mapping as getRelativeFromLocal, but to the view id used as the BELOW anchor, with the
     * same rl_my_game fallback.
     */
    private int getIdFromLocal(String str) {
        int rlId = 0;
        switch (str) {
            case "game":
                rlId = R.id.rl_my_game;
                break;
            case "card_game_center":
                rlId = R.id.rl_game_center;
                break;
            case "recommend":
                rlId = R.id.rl_day_recommend;
                break;
            case "card_joke":
                rlId = R.id.rl_joke;
                break;
            case "card_history":
                rlId = R.id.rl_history_today;
                break;
            case "card_fortune":
                rlId = R.id.rl_fortune;
                break;
            case "card_dream":
                rlId = R.id.rl_analysis_dream;
                break;
            case "card_football":
                rlId = R.id.rl_football;
                break;
            case "card_nba":
                rlId = R.id.rl_nba;
                break;
            default:
                rlId = R.id.rl_my_game;
                break;

        }
        return rlId;
    }

    /**
     * Moves the card whose lab matches to the front of the list and saves the new order to the
     * cache. A lab that is no card's (my games, the daily picks) leaves the order as it is.
     */
    private void reOrder(String lab) {
        CardItem card = null;
        for (int i = 0; i < cardList.size(); i++) {

            if (lab.equals(cardList.get(i).lab)) {

                card = cardList.get(i);
                break;
            }
        }
        if (card == null) {
            return;
        }

        // Removing by identity and then inserting at 0 moves the card. Example: [joke, history,
        // fortune] with fortune clicked gives [fortune, joke, history].
        cardList.remove(card);
        cardList.add(0, card);
        // The order is saved as the same key refreshCards reads, so it survives restarts. The cast
        // needs the list to be Serializable, which the ArrayList built in refreshCards is.
        MYAppplication.aCache.put("second_card_list", (Serializable) cardList);
    }

    /**
     * Chains each card below the one before it in cardList. Order [joke, history, fortune] gives:
     * joke below the search bar rl_bg_edittext, history below rl_joke, fortune below
     * rl_history_today, and on the last index the card-manage row below rl_fortune.
     */
    private void updateOrder() {
        for (int i = 0; i < cardList.size(); i++) {
            RelativeLayout relativeLayout = getRelativeFromLocal(cardList.get(i).lab);
            if (i == 0) {
                updateLayoutParams(relativeLayout, R.id.rl_bg_edittext);
            } else {
                int rlId = getIdFromLocal(cardList.get(i - 1).lab);
                updateLayoutParams(relativeLayout, rlId);
                if (i == cardList.size() - 1) {
                    updateLayoutParams(rl_card_manage, getIdFromLocal(cardList.get(i).lab));
                }
            }
        }
    }

    /**
     * Replaces the layout params outright, so rules or margins set in XML are dropped. Each card
     * gets full width, wrap height and a 20 dp bottom margin, converted to px by Helper.getdpbypx.
     */
    private void updateLayoutParams(RelativeLayout rl, int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, id);
        params.bottomMargin = Helper.getdpbypx(20, mContext);
        rl.setLayoutParams(params);
    }

    /**
     * Each click builds a new popup anchored to the engine icon. A pick changes only the icon and
     * hint on screen here; refreshEngine rereads the "engine" cache entry on resume.
     */
    @OnClick(R.id.iv_et_search)
    public void ivEtSearch() {//点击搜索引擎按钮，出现一个弹窗
        enginePop = new SelectEnginePop(getActivity());
        enginePop.show(iv_et_search);
        enginePop.setOnItemClick(new SelectEnginePop.OnItemClick() {
            @Override
            public void onItemCkick(int position, HomeRecommendInfo info) {
                iv_et_search.setImageResource(info.drawable);
                mUrlEditText.setHint(info.hint);
            }
        });
        StatService.onEvent(mContext, "主界面-切换搜索引擎","切换搜索引擎");

    }

    @OnClick(R.id.tv_game_center_more)
    void toGameCenter(){
        StatService.onEvent(mContext, "副首页-游戏中心卡片toGameCenter", "点击更多");
        // Opens the game center on its hot tab.
        startActivity(GameCenterActivity.getStartIntent(mContext, GameCenterActivity.Game.HOT));
    }

    @OnClick(R.id.iv_decode)
    public void ivDecode() {
        StatService.onEvent(mContext, "主界面-点击扫码", "点击扫码搜索");
        // Without camera permission only a toast appears. With it, the scanner starts from
        // MainActivity, so the REQUEST_SCAN result returns to the activity.
        boolean result = PackageUtils.hasPermission(getActivity(), "android.permission.CAMERA");
        if (!result) {
            ToastUtil.showToast(getActivity(), R.string.no_camera_permission);
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), CaptureActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing CaptureActivity instance to the top
            // instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MainActivity.INSTANCE.startActivityForResult(intent, MainActivity.REQUEST_SCAN);//返回requestCode为4的码。
        }
    }

    @OnClick(R.id.tv_day_recommend_more)
    public void recommendMore() {// 换一批
        StatService.onEvent(mContext, "副首页-每日推荐recommendMore", "点击换一批");
        // Adding one before regrouping shows three more picks. Once all picks show,
        // updateRecommendGroup resets the offset, so the next click starts from the first group
        // again.
        recommendOffset++;
        updateRecommendGroup();
    }

    @OnClick(R.id.tv_joke_more)
    public void jokedMore() {
    }

    @OnClick(R.id.tv_fortune_more)
    public void fortuneMore() {//星座运势，点击选择所需要的星座运势查看
        StatService.onEvent(mContext, "副首页-星座运势fortuneMore", "点击切换星座");

        String defaultFortune = Helper.get(mContext, "DEFAULT_FORTUNE", "白羊座");
        List<FortuneInfo> dataFortuneList = new ArrayList<>();// 显示对话框内部选择星座的数据
        final List<String> fortuneList = new ArrayList<>();// 12个星座
        String[] fortuneType = getResources().getStringArray(
                R.array.FortuneType);

        for (int i = 0; i < fortuneType.length; i++) {
            fortuneList.add(fortuneType[i]);
        }

        // 将数据存入dataFortuneList
        for (int i = 0; i < 12; i++) {
            FortuneInfo info = new FortuneInfo();
            info.setFortune(fortuneList.get(i));
            if (fortuneList.get(i).equals(defaultFortune)) {
                info.setSelected(true);
            } else {
                info.setSelected(false);
            }
            dataFortuneList.add(info);
        }

        // 弹出一个对话框，显示可以选的星座运势
        View fortuneView;

        // The dialog layout follows the stored night_mode preference, because it is inflated fresh
        // on each click and initNightMode does not recolour it.
        if(Helper.get(mContext, "night_mode", false)){
            fortuneView = View.inflate(mContext, R.layout.dialog_fortune_night, null);
        }else {
            fortuneView = View.inflate(mContext, R.layout.dialog_fortune, null);//布局界面
        }


        ListView lv_fortune = (ListView) fortuneView
                .findViewById(R.id.lv_fortune);

        final DialogUtils fortuneSelectDialg = new DialogUtils(mContext, fortuneView);
        fortuneSelectDialg.showDialog();

        FortuneSelectAdapter adapter = new FortuneSelectAdapter(mContext, dataFortuneList);
        lv_fortune.setAdapter(adapter);

        // 设置星座运势的点击事件
        lv_fortune.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 将选择到的数据存入sharepreference
                String fortuneSelect = fortuneList.get(i);
                Helper.set(mContext, "DEFAULT_FORTUNE", fortuneSelect);
                tv_fortune_more.setText(fortuneSelect);
                fortune = fortuneSelect;

                initFortuneViewPagerData();
                viewpager_fortune.setCurrentItem(0);
                rb_today.setChecked(true);
                fortuneSelectDialg.dismissDialog();
            }
        });

    }

    @OnClick(R.id.rl_card_manage)
    public void gotoCardManager() {//跳转到卡片管理界面
        Intent intent = new Intent(getContext(), CardManageActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the first match's title and description in a new dialog. An empty or missing result
     * list shows a fixed notice with an empty title instead. JSON that does not parse throws
     * before the dialog is built and is only logged.
     */
    private void updateDreamData(String json) {//刷新解梦数据
        if (dreamList == null) {
            dreamList = new ArrayList<>();
        } else {
            dreamList.clear();
        }
        // dreamList is cleared and then replaced with the parsed result, so only the newest
        // search's matches are kept.
        Gson gson = new Gson();

        try {
            DreamInfo info = gson.fromJson(json, DreamInfo.class);
            dreamList = info.getResult();
            String contentDream;
            String titleDream;

            if (dreamList != null && dreamList.size() > 0) {
                contentDream = dreamList.get(0).getDes();
                titleDream = dreamList.get(0).getTitle();

            } else {
                contentDream = "该分类下无结果，请重新搜索关键字或选择全部分类查询";
                titleDream = "";

            }

            View dreamResultDialogView = View.inflate(mContext, R.layout.dialog_dream_result, null);

            TextView tv_title = (TextView) dreamResultDialogView
                    .findViewById(R.id.tv_title);

            TextView tv_content_dream = (TextView) dreamResultDialogView.findViewById(R.id.tv_content_dream);

            DialogUtils dreamDialog = new DialogUtils(mContext, dreamResultDialogView);
            dreamDialog.showDialog();
            StatService.onEvent(mContext, "副首页-周公解梦展示成功","搜索结果页展示成功");

            tv_title.setText(titleDream);
            tv_content_dream.setText(contentDream);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_select_type)
    public void dreamTypeSelect() {
        final String[] dreamType = getResources().getStringArray(R.array.DreamType);
        final View dreamTypeView = View.inflate(mContext, R.layout.dialog_dream_type, null);
        ListView lv_dream_type = (ListView) dreamTypeView.findViewById(R.id.lv_dream_type);
        final DialogUtils dreamDialog = new DialogUtils(mContext, dreamTypeView);
        dreamDialog.showDialog();

        DreamTypeAdapter dreamTypeAdapter = new DreamTypeAdapter(mContext, dreamType, dreamCid);
        lv_dream_type.setAdapter(dreamTypeAdapter);
        lv_dream_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dreamCid = i;
                DreamCateTex.setText(dreamType[i]);
                dreamDialog.dismissDialog();
            }
        });//通过列表选择梦的类型

        lv_dream_type.setSelection(dreamCid);
    }

    @OnClick(R.id.tv_search_dream)
    public void searchDream() {
        String content = et_search_dream.getText().toString().trim();
        if (content != null && !TextUtils.isEmpty(content)) {
            try {
                content = URLEncoder.encode(content, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String url = Constants.URL_DREAM + content + "&cid=" + dreamCid + "&full=0";
            requestNet(url, DREAM);
        } else {
            ToastUtil.showToast(mContext, "查询内容不能为空");
        }
    }

    @OnClick(R.id.tv_my_game_title)
    public void gameTop() {
        reOrder("game");
        updateOrder();
    }

    @OnClick(R.id.tv_game_center)
    public void gameCenterTop() {
        reOrder(Constants.CARD_GAME_CENTER);
        updateOrder();
    }

    @OnClick(R.id.tv_day_recommend)
    public void recommendTop() {
        reOrder("recommend");
        updateOrder();
    }

    @OnClick(R.id.tv_joke)
    public void jokeTop() {
        reOrder(Constants.CARD_JOKE);
        updateOrder();
    }

    @OnClick(R.id.tv_history_today)
    public void historyTop() {
        reOrder(Constants.CARD_HISTORY);
        updateOrder();
    }

    @OnClick(R.id.tv_fortune)
    public void fortuneTop() {
        reOrder(Constants.CARD_FORTUNE);
        updateOrder();
    }

    @OnClick(R.id.tv_analysis_dream)
    public void dreamTop() {
        reOrder(Constants.CARD_DREAM);
        updateOrder();
    }

    @OnClick(R.id.tv_football)
    public void footballTop() {
        reOrder(Constants.CARD_FOOTBALL);
        updateOrder();
    }

    @OnClick(R.id.tv_nba)
    public void nbaTop() {
        reOrder(Constants.CARD_NBA);
        updateOrder();
    }

    @OnClick(R.id.tv_share)
    public void share() {//实现分享,先实现复制功能
        StatService.onEvent(mContext, "副首页-笑话大全share", "点击复制去分享");
        String content = "";
        try {
            content = tv_joke_content.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 点击复制的时候，需要将复现内容写入剪贴板

        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);//将内容复现到剪贴板

        ToastUtil.showToast(mContext, "复制成功");

    }

    @OnClick(R.id.tv_next)
    public void nextJoke() {
        StatService.onEvent(mContext, "副首页-笑话大全next", "点击下一条");
        updateNextJoke();
    }

    /**
     * Position of the shown joke within the current page, from 0 to 19.
     */
    private int jokeIndex = 0;
    /**
     * Requires error_code 0 before using the page. jokeIndex is not reset here, so a fresh page
     * shows the joke at the index reached on the previous one. Paging past the end resets it to 0
     * before fetching.
     */
    private void refreshJoke(String json){
        LogUtil.v("requestNet", "jsonUpdate " + json);
        if (json != null) {
            if(jokeList ==null){
                jokeList=new ArrayList<>();
            }else{
                jokeList.clear();
            }

            try{
            Gson gson = new Gson();
            JokeItem item = gson.fromJson(json, JokeItem.class);
            if (item.getError_code() == 0) {
                jokeList=item.getResult().getData();

                updateJoke();

            }}catch(Exception e){
                LogUtil.v("updateJokeException",Helper.getException(e));
            }
        }
    }
    /**
     * Shows the joke at jokeIndex when its HTML-rendered text is under 120 characters, otherwise
     * skips forward by recursion. Example: index 18 too long, then 19 too long, then 20, which
     * resets the index to 0, moves to the next page and fetches it; refreshJoke then shows index 0
     * of that page.
     */
    private void updateJoke(){
        try {
            if (jokeIndex < 20) {
                String jokeContent = jokeList.get(jokeIndex).getContent().trim();
                Spanned contentStr = Html.fromHtml(jokeContent);
                if (contentStr.length() < 120) {
                    tv_joke_content.setText(contentStr);
                } else {
                    jokeIndex++;
                    updateJoke();
                }

            } else {
                jokeIndex = 0;
                // Pages run 1 through 21: at 20 the test passes and the page becomes 21, and at 21
                // it fails and goes back to 1.
                if (jokePage <= 20) {
                    jokePage++;
                } else {
                    jokePage = 1;
                }
                initJokeData();
            }
        } catch (Exception e) {
            LogUtil.v("updateNextJoke", "updateNextJoke : " + Helper.getException(e));
        }
    }
    /**
     * Moves past the current joke first, then applies the same under-120-character rule and page
     * rollover as updateJoke. updateJoke can keep the current joke; this method always advances.
     * An exception, such as a page with fewer than 20 jokes, is caught and logged.
     */
    private void updateNextJoke() {
        try {
            jokeIndex++;
            if (jokeIndex < 20) {
                String jokeContent = jokeList.get(jokeIndex).getContent().trim();
                Spanned contentStr = Html.fromHtml(jokeContent);
                if (contentStr.length() < 120) {
                    tv_joke_content.setText(contentStr);
                } else {
                    updateNextJoke();
                }

            } else {
                jokeIndex = 0;
                if (jokePage <= 20) {
                    jokePage++;
                } else {
                    jokePage = 1;
                }
                initJokeData();
            }
        } catch (Exception e) {
            LogUtil.v("updateNextJoke", "updateNextJoke : " + Helper.getException(e));
        }

    }

    /**
     * Sets the date label from today's month and day before parsing, so the label updates even
     * when the reply is unusable. With error_code 0, it shows the event at the kept
     * indexHistoryToday.
     */
    private void updateHistoryToday(String json) {
        if (historyResult == null) {
            historyResult = new ArrayList<>();
        } else {
            historyResult.clear();
        }
        Gson gson = new Gson();
        try {
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");//转换时间格式
            tv_history_today_more.setText(formatter.format(currentTime));

            HistoryTodayInfo info = gson.fromJson(json, HistoryTodayInfo.class);
            if (info.getError_code() == 0) {
                historyResult = info.getResult();
                updateHistoryTodayContent(indexHistoryToday);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables the buttons from the index: 0 disables prev, the last index disables next, and any
     * other index enables both. It then colours each button by its enabled state and by night
     * mode, fills title and description, and shows the picture only when pic is non-empty.
     */
    private void updateHistoryTodayContent(int index) {
        try {
            if (index == 0) {
                iv_pre.setEnabled(false);
                iv_next.setEnabled(true);
            } else if (index == historyResult.size() - 1) {
                iv_pre.setEnabled(true);
                iv_next.setEnabled(false);
            } else {
                iv_pre.setEnabled(true);
                iv_next.setEnabled(true);
            }
            if(Helper.get(mContext, "night_mode", false)){
                if (iv_pre.isEnabled()) {
                    iv_pre.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                } else {
                    iv_pre.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color_night));
                }

                if (iv_next.isEnabled()) {
                    iv_next.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                } else {
                    iv_next.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color_night));
                }
            } else {
                if (iv_pre.isEnabled()) {

                    iv_pre.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                } else {
                    iv_pre.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color));
                }

                if (iv_next.isEnabled()) {
                    iv_next.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                } else {
                    iv_next.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color));
                }
            }

            tv_history_title.setText(historyResult.get(index).getTitle());
            tv_history_content.setText(historyResult.get(index).getDes());
            final String picUrl = historyResult.get(index).getPic();
            if (!picUrl.equals("")) {
                iv_history_content.setVisibility(View.VISIBLE);
                iv_history_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击这个图片之后，需要将它放大
                        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_histroy_pic, null, false);
                        // The popup content is scaled with the same factor used for the rest of
                        // the screen, taken from the hosting activity.
                        Helper.scaleViewAndChildren(view.findViewById(R.id.fl_show_history_pic), Helper.getRealScale(getActivity()), 0);
                        ImageView imageview = (ImageView) view.findViewById(R.id.iv_show_historypic);
                        final ProgressBar progress = (ProgressBar) view.findViewById(R.id.pb_show_history);
                        final PopUtils popUtils=new PopUtils(view);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popUtils.dismissPop();
                            }
                        });
                        // EXACTLY_STRETCHED fills the view size. RGB_565 uses 2 bytes per pixel
                        // instead of 4. The memory and disk caches let a second tap on the same
                        // picture load without refetching.
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();

                        ImageLoader.getInstance().displayImage(picUrl, imageview, options, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                // The spinner is hidden on both failure and success, so it never
                                // stays up once loading ends. Only the image view stays empty on
                                // failure.
                                progress.setVisibility(View.GONE);

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {


                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
                        // 设置popwindow销毁的监听，在销毁时让窗口的bgAlpha回到原来
                        popUtils.setPopDismissListener(new PopUtils.OnDismissListener() {
                            @Override
                            public void dismissListener() {
                                WindowManager.LayoutParams params = getActivity()
                                        .getWindow().getAttributes();
                                // Brings the window back to full opacity on dismiss, undoing the
                                // 0.7 dim applied just before the popup is shown.
                                params.alpha = 1f;
                                getActivity().getWindow().setAttributes(params);// 设置整个窗口的透明度
                            }
                        });

                        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                        params.alpha = 0.7f;
                        getActivity().getWindow().setAttributes(params);// 设置整个窗口的透明度
                        popUtils.showCustomPop(getActivity(), Gravity.CENTER, 0, 0);
                    }
                });
            } else {
                iv_history_content.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_next)
    public void nextHistory() {
        StatService.onEvent(mContext, "副首页-历史上的今天nextHistory", "点击下一条");
        // The end of the list is guarded only by iv_next being disabled at the last index. A
        // disabled view gets no clicks, so the index cannot pass historyResult.size() - 1 through
        // this button.
        indexHistoryToday++;

        updateHistoryTodayContent(indexHistoryToday);

    }

    @OnClick(R.id.iv_pre)
    public void preHistory() {

        // Same guard as nextHistory: iv_pre is disabled at index 0, so it cannot go below 0
        // through this button.
        indexHistoryToday--;
        updateHistoryTodayContent(indexHistoryToday);

    }

    @OnClick({R.id.rb_today, R.id.rb_tomorror, R.id.rb_this_week, R.id.rb_next_week})
    public void onRadioButtonClicked(RadioButton radioButton) {
        // Is the button now checked?
        boolean checked = radioButton.isChecked();
        switch (radioButton.getId()) {
            case R.id.rb_today:
                if (checked) {
                    viewpager_fortune.setCurrentItem(0);
                }
                break;
            case R.id.rb_tomorror:
                if (checked) {
                    viewpager_fortune.setCurrentItem(1);

                }

                break;
            case R.id.rb_this_week:
                if (checked) {

                    viewpager_fortune.setCurrentItem(2);
                }
                break;
            case R.id.rb_next_week:
                if (checked) {
                    viewpager_fortune.setCurrentItem(3);


                }
                break;
        }
    }

    @OnClick({R.id.tv_card_manage})
    public void cardManage() {
        // Opens the same card-management screen as gotoCardManager, and also records a stat event.
        StatService.onEvent(mContext, "副首页-卡片管理cardManage", "点击卡片管理");
        Intent intent = new Intent(getContext(), CardManageActivity.class);
        startActivity(intent);
    }

    private void updateCard(int i) {
        // Flips card i and stores the flag under cardManage[i]. The same index is used for both
        // cardList and the fixed-order key array.
        CardItem cardItem = cardList.get(i);
        cardItem.mIsSelected = !cardItem.mIsSelected;
        Helper.set(mContext, cardManage[i], cardItem.mIsSelected);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pending messages are removed before unbind, so a queued network reply or night-mode
        // refresh never reaches the view fields after ButterKnife has cleared them. The handler
        // stays for the next view; a later reply finds no view and is dropped (handleMessage).
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }

    public void refreshEngine(){
        // Rereads the engine chosen elsewhere, with the same fallback icon and hint as initData.
        // Errors are caught so a bad cache entry cannot stop onResume.
        try {
            HomeRecommendInfo info = (HomeRecommendInfo) MYAppplication.aCache.getAsObject("engine");
            if (info != null) {
                iv_et_search.setImageResource(info.drawable);
                mUrlEditText.setHint(info.hint);
            } else {
                iv_et_search.setImageResource(R.drawable.baidu_search);
                mUrlEditText.setHint("百度一下或输入网址");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen. It reloads subscribed games, the engine and colours,
        // then the card list, which starts network loads for every visible card.
        super.onResume();
        loadSubscribedGames();
        refreshEngine();
        initNightMode();
        refreshCards();
    }

    private int[] getCardIconResIdArrays(){
        // Icons in the fixed card order. refreshCards zips this array with R.array.CardNameArrays
        // and cardManage by index, so all three must stay in the same order.
        int[] cardIconIds = {
                R.drawable.card_game_center,
                R.drawable.card_joke,
                R.drawable.card_history,
                R.drawable.card_fortune,
                R.drawable.card_dream,
                R.drawable.card_football,
                R.drawable.card_nba
        };
        return cardIconIds;
    }
    private void saveCardListToACache() {
        // Besides the list, writes each card's flag under its lab, the same keys
        // initCardVisibility reads to decide visibility.
        MYAppplication.aCache.put("second_card_list", (Serializable) cardList);

        for (CardItem item : cardList) {
            Helper.set(getContext(), item.lab, item.mIsSelected);
        }
    }

    public void refreshCards() {
        // Uses the cached card list when present. Otherwise it builds one from the name array,
        // icons, the comma-split CARD_ORDER tags and the lab keys, all zipped by index, and saves
        // it. The name array may hold at most seven entries, and the order string needs at least
        // as many tags.
        cardList = (List<CardItem>) MYAppplication.aCache.getAsObject("second_card_list");

        if (cardList == null || cardList.size() == 0) {
            String[] cardNameArrays = getResources().getStringArray(R.array.CardNameArrays);
            int[] iconResArrays = getCardIconResIdArrays();

            String[] orderTagArrays = Helper.get(mContext,Constants.CARD_ORDER,Constants.DEFAULT_ORDER).split(",");
            cardList = new ArrayList<CardItem>();
           String[] cardManage = {Constants.CARD_GAME_CENTER,
                    Constants.CARD_JOKE, Constants.CARD_HISTORY, Constants.CARD_FORTUNE,
                    Constants.CARD_DREAM, Constants.CARD_FOOTBALL, Constants.CARD_NBA};

            for(int i=0; i< cardNameArrays.length; i++){
                // Every default card starts selected. saveCardListToACache then writes true under
                // every lab, so a rebuilt list shows all seven cards whatever the first-open flags
                // were.
                CardItem temp = new CardItem(cardNameArrays[i],iconResArrays[i],orderTagArrays[i],true,cardManage[i]);
                cardList.add(temp);
            }

            saveCardListToACache();
        }

        boolean hasCard = false;
        // Only looks for at least one selected card; once hasCard is true, later items cannot
        // change it.
        for (int i = 0; i < cardList.size(); i++) {
            if (!hasCard && cardList.get(i).mIsSelected) {
                hasCard = true;
            }
        }
        // With no card selected, the whole scroll area is hidden and initCardVisibility is
        // skipped, so no card starts a network load.
        if (hasCard) {
            initCardVisibility();
            updateOrder();
            scroll_second_main.setVisibility(View.VISIBLE);
        } else {
            scroll_second_main.setVisibility(View.GONE);
        }
    }

    public void initNightMode() {
        // Pushes the mode into the child fragments and pager before recolouring the fixed views
        // from the night_mode preference. Button colours follow their current enabled state,
        // matching updateHistoryTodayContent. It runs in onResume, after the views are bound.
        for (FortuneFragment fortuneFragment : viewList) {
            if (fortuneFragment != null) {
                fortuneFragment.initNightMode();
            }
        }

        // notifyDataSetChanged lets the pager rebind its pages so they show the new mode.
        if(viewpager_fortune!= null && viewpager_fortune.getAdapter() != null) {
            viewpager_fortune.getAdapter().notifyDataSetChanged();
        }
        if(footballFragment != null) {
            footballFragment.initNightMode();
        }
        if(nbaFragment !=null) {
            nbaFragment.initNightMode();
        }

        try {
            if (Helper.get(mContext,"night_mode", false)) {
                mHandler.sendEmptyMessageDelayed(UPDATE_NIGHT_MODE, 100);
                second_main.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mainBgColor_night));
                rl_scroll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mainBgColor_night));
                rl_joke.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0_night));
                tv_joke_content.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                tv_joke.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                tv_history_today.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));


                tv_share.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_0_night));
                tv_next.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));

                rl_game_center.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0_night));
                tv_game_center.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                line_game_center.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor_night));
                tv_my_game.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_0_night));
                line_joke.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor_night));
                ver_line_joke.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor_night));

                rl_bg_edittext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mainBgColor_night));
                rl_edittext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0_night));
                mUrlEditText.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_3_night));
                rl_history_today.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0_night));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor_night));
                tv_history_today_more.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_1_night));
                line_history_today.setBackgroundColor(ContextCompat.getColor(mContext,R.color.tabBtnColor_night));
                tv_history_title.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_0_night));
                tv_history_content.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                if (iv_pre.isEnabled()) {
                    iv_pre.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                } else {
                    iv_pre.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color_night));
                }
                if (iv_next.isEnabled()) {
                    iv_next.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                } else {
                    iv_next.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color_night));
                }

                line_split.setBackgroundColor(ContextCompat.getColor(mContext,R.color.tabBtnColor_night));
                rl_fortune.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0_night));
                tv_fortune.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                tv_fortune_more.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                line_fortune.setBackgroundColor(ContextCompat.getColor(mContext,R.color.tabBtnColor_night));
                rl_analysis_dream.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0_night));
                tv_analysis_dream.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_0_night));
                line_analysis_dream.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor_night));
                tv_select_type.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                et_search_dream.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_3_night));
                et_search_dream.setHintTextColor(ContextCompat.getColor(mContext, R.color.textColor_3_night));
                tv_select_content.setBackgroundResource(R.drawable.bg_edit_border_shape_night);
                et_input_content.setBackgroundResource(R.drawable.bg_edit_border_shape_night);
                DreamCateTex.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_3_night));
                icon_select_arrow.setImageResource(R.drawable.spinner_arrow_night);
                icon_select_arrow.setBackgroundColor(ContextCompat.getColor(mContext,R.color.tabBtnColor_night));
                rl_football.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0_night));
                tv_football.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                line_football.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor_night));
                rl_nba.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0_night));
                tv_nba.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));
                line_nba.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor_night));
                rl_card_manage.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0_night));
                tv_card_manage.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0_night));

            } else {
                // Posted in both modes, so the adapters are rebound after switching either way.
                mHandler.sendEmptyMessageDelayed(UPDATE_NIGHT_MODE, 100);
                second_main.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mainBgColor));
                rl_scroll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mainBgColor));
                rl_joke.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0));
                tv_joke_content.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                tv_joke.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));


                tv_share.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_0));
                tv_next.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));

                rl_game_center.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0));
                tv_game_center.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                line_game_center.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor));
                tv_my_game.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_1));
                line_joke.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor));
                ver_line_joke.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor));

                // In day mode the search bar takes the skin colour from Helper instead of a fixed
                // resource colour.
                rl_bg_edittext.setBackgroundColor(Helper.getSkinColor(mContext));
                rl_edittext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0));
                mUrlEditText.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_3));
                rl_history_today.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0));
                tv_history_today.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor));
                tv_history_today_more.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_1));
                line_history_today.setBackgroundColor(ContextCompat.getColor(mContext,R.color.tabBtnColor));
                tv_history_title.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_0));
                tv_history_content.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                if (iv_pre.isEnabled()) {
                    iv_pre.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                } else {
                    iv_pre.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color));
                }
                if (iv_next.isEnabled()) {
                    iv_next.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                } else {
                    iv_next.setTextColor(ContextCompat.getColor(mContext, R.color.bg_color));
                }
                line_split.setBackgroundColor(ContextCompat.getColor(mContext,R.color.tabBtnColor));
                rl_fortune.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0));
                tv_fortune.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                tv_fortune_more.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                line_fortune.setBackgroundColor(ContextCompat.getColor(mContext,R.color.tabBtnColor));
                rl_analysis_dream.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0));
                tv_analysis_dream.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_0));
                line_analysis_dream.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor));
                tv_select_type.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                et_search_dream.setTextColor(ContextCompat.getColor(mContext,R.color.textColor_3));
                et_search_dream.setHintTextColor(ContextCompat.getColor(mContext, R.color.textColor_3));
                tv_select_content.setBackgroundResource(R.drawable.bg_edit_border_shape);
                et_input_content.setBackgroundResource(R.drawable.bg_edit_border_shape);
                DreamCateTex.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_3));
                icon_select_arrow.setImageResource(R.drawable.spinner_arrow);
                icon_select_arrow.setBackgroundColor(ContextCompat.getColor(mContext,R.color.tabBtnColor));
                rl_football.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0));
                tv_football.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                line_football.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor));
                rl_nba.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0));
                tv_nba.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
                line_nba.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tabBtnColor));
                rl_card_manage.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backgroundColor_0));
                tv_card_manage.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_0));
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
