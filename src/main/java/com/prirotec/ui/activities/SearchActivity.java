/*
 * Lets the user type a query or address, shows live suggestions fetched over HTTP, past searches
 * from the history database and a cloud of hot words, and returns the chosen text to the caller as
 * the "search_content" result extra before finishing. Text changes drive the mode: a non-empty box
 * sets listType to 1 and requests suggestions, and an empty box sets it to 0 and shows history.
 * listType then decides which list row taps and adapter callbacks read from. Network callbacks run
 * off the main thread, so they only fill fields and post messages to mHandler, which rebuilds the
 * adapter or the hot-word views on the UI thread. Every pick is also written to history on a
 * background thread before the activity closes.
 */
package com.prirotec.ui.activities;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.database.HistoryDatabase;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.entity.HotWordsInfo;
import com.prirotec.model.adapters.HistorySearchAdapter;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.ui.runnables.HistoryUpdater;
import com.prirotec.utils.Constants;
import com.prirotec.utils.DialogUtils;
import com.prirotec.utils.Helper;
import com.prirotec.utils.MYAppplication;
import com.prirotec.utils.ScreenUtil;
import com.prirotec.utils.ToastUtil;
import com.prirotec.utils.UrlUtils;
import com.prirotec.view.CoustomFlowLayout;
import com.prirotec.view.MockView;
import com.prirotec.view.SelectEnginePop;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the HistorySearchAdapter callback, where click(View) receives a row view whose
 * tag is the position in the list currently shown.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,HistorySearchAdapter.Callback {

    private Context mContext;

    private EditText et_search;
    private TextView tv_cancle;
    private ImageView iv_delete;
    private ListView lv_history_search;
    private HistorySearchAdapter adapter;

    /**
     * 0 for plain text, 1 when UrlUtils treats the text as an address; passed to HistoryUpdater
     * with the text.
     */
    private int typeContent;
    /**
     * Suggestions from the last completed suggestion request. It is replaced with a new list on
     * each response and read by row taps and callbacks while listType is 1.
     */
    private List<BookmarkItem> listThink;
    /**
     * Loaded once in initSearchHistoryData and cleared in place when history is deleted, so any
     * adapter already wrapping it sees the change.
     */
    private List<BookmarkItem> listHistory;

    /* foot view */
    private View footView;
    private HistoryDatabase mHistoryDatabase;
    private InputMethodManager imm;
    private RelativeLayout mrl_flow;
    private ImageView iv_et_search;

    /**
     * Created by the first initHotWords call and reused afterwards; it is cleared before each
     * parse, so it only holds the latest response.
     */
    private List<HotWordsInfo> hotWordsList=null;
    private int[] background = {R.drawable.tv_bg};
    private CoustomFlowLayout mFlowLayout=null;
    /**
     * Gets every hot-word TextView that is created; it grows on each rebuild and is only emptied
     * in onDestroy.
     */
    private List<TextView> wordsList = new LinkedList<TextView>();

    /**
     * Message codes for mHandler; each value selects one branch in handleMessage.
     */
    private final int SHOW_DIALOG = 0;

    private final int UPDATA_LIST = 1;

    private final int UPDATA_HOT_SEARCH = 2;

    private final int UPDATA_HOT_SEARCH_CACHE = 3;

    private final int SHOW_COPY_POP = 4;

    /**
     * 0 while the box is empty and history is shown, 1 while it holds text and suggestions are
     * shown.
     */
    private int listType =0;

    //搜索联想标识
    private String keyWords;

    /**
     * Trimmed box text, refreshed on every text change; the cancel handler set in onResume
     * compares it with urlContent.
     */
    private String urlTemp ="";

    /**
     * Text passed in through the "url_content" extra; it is put back into the box on every resume.
     */
    private String urlContent="";

    private View rl_top;

    private MockView view_night;

    private SelectEnginePop enginePop;

    private View rl_top_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme only affects views inflated after it is called, so the theme is picked before
        // super.onCreate.
        if (Helper.get(this, "night_mode", false)) {
            setTheme(R.style.night_setting_theme);
        } else {
            setTheme(R.style.day_setting_theme);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ScreenUtil.initSystemBar(this);
        setContentView(R.layout.activity_search);
        Helper.scaleViewAndChildren(findViewById(R.id.rl_search), Helper.getRealScale(this), 0);

        mContext = this;

        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        iv_et_search = (ImageView) findViewById(R.id.iv_et_search);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        lv_history_search = (ListView) findViewById(R.id.lv_history_search);

        mrl_flow = (RelativeLayout) findViewById(R.id.rl_flow);

        view_night = (MockView) findViewById(R.id.view_night);
        mFlowLayout = (CoustomFlowLayout) findViewById(R.id.flowlayout);
        rl_top_view = findViewById(R.id.rl_top_view);
        rl_top = findViewById(R.id.rl_top);
        // Night mode shows the overlay and dark backgrounds. Day mode uses the skin colour, and
        // the cancel text is dark only for skin type 0 or -1 and white for any other skin.
        if (Helper.get(SearchActivity.this, "night_mode", false)) {
            view_night.setVisibility(View.VISIBLE);
            rl_top_view.setBackgroundColor(ContextCompat.getColor(this,R.color.mainBgColor_night));
            rl_top.setBackgroundResource(R.drawable.shape_search_bg_night);
        } else {
            view_night.setVisibility(View.GONE);
            rl_top_view.setBackgroundColor(Helper.getSkinColor(this));
            rl_top.setBackgroundResource(R.drawable.shape_search_bg);

            if(Helper.get(this,Constants.SKIN_TYPE,0)==0||Helper.get(this,Constants.SKIN_TYPE,0)==-1){
                tv_cancle.setTextColor(ContextCompat.getColor(this,R.color.textColor_1));
            }else {
                tv_cancle.setTextColor(ContextCompat.getColor(this,R.color.white));
            }
        }
        // The keyboard's search action takes the same path as the right button. Returning true
        // only for that action leaves other actions to default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    flag = true;
                }
                return flag;
            }
        });

        ScreenUtil.initTopPadding(this,rl_top_view);
    }

    @Override
    public void setListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // urlTemp is refreshed for every change, including when the box is cleared, before
                // the branch below runs.
                urlTemp = et_search.getText().toString().trim();
                if (s.length() > 0) {
                    //主页：联想搜索记录
                    listType =1;

                    // Only the button label changes between the go and search wording, based on
                    // whether the text looks like an address.
                    if(UrlUtils.isUrl(s.toString())){
                        tv_cancle.setText("前往");
                    }else {
                        tv_cancle.setText("搜索");
                    }
                    //when input string,delete show
                    iv_delete.setVisibility(View.VISIBLE);

                    /**
                     * Get search words data
                     */
                    try {
                        // Each keystroke starts a new suggestion request; getSearchWords cancels
                        // the one before it.
                        getSearchWords(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mrl_flow.setVisibility(View.GONE);
                } else {

                    mrl_flow.setVisibility(View.VISIBLE);

                    //主页:历史搜索记录
                    listType =0;
                    //when input string has no length,delete hide
                    tv_cancle.setText("取消");
                    iv_delete.setVisibility(View.GONE);
                    /**
                     * adapter for search_history
                     */
                    adapter = new HistorySearchAdapter(mContext, listHistory,"",SearchActivity.this);
                    lv_history_search.setAdapter(adapter);
                    footView.setVisibility(View.VISIBLE);
                    if (listHistory.size() > 0) {
                        // Removing the footer before adding it keeps it from being attached twice
                        // when the box is emptied repeatedly.
                        lv_history_search.removeFooterView(footView);
                        lv_history_search.addFooterView(footView);
                        line_mid.setVisibility(View.VISIBLE);
                    }else {
                        line_mid.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_search.addTextChangedListener(watcher);

        tv_cancle.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    /**
     * Divider under the list: visible while the shown list has entries, invisible while it is
     * empty, and gone after history is deleted.
     */
    @BindView(R.id.line_mid)
    View line_mid;

    private OkHttpClient mOkHttpClient;
    /**
     * Only the latest suggestion call is kept, so the next text change can cancel it. Hot-word
     * calls are not tracked here.
     */
    private Call mThinkCall;
    /**
     * get search suggestions for the input
     *
     * @param content
     */
    private void getSearchWords(final String content) throws UnsupportedEncodingException {

        //cancel the last request (only the last suggestions: the hot words may still be coming)
        if (mThinkCall != null) {
            mThinkCall.cancel();
        }
        // The text is UTF-8 percent-encoded and placed into the suggestion URL template. For
        // example, "a b" goes in as "a+b".
        String url = String.format(Constants.URL_SEARCH_SOUGOU_THINK, URLEncoder.encode(content, "UTF-8"));
        //搜索联想接口
        Log.v("SearchWords", "searchwords---url = " + url);

        final Request request = new Request.Builder().url(url).build();
        mThinkCall = mOkHttpClient.newCall(request);
        // enqueue runs the call on OkHttp worker threads, so the callbacks below leave view work
        // to mHandler.
        mThinkCall.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Failures, including calls cancelled by a newer keystroke, are only logged, and
                // the list keeps what it showed.
                Log.v("SearchWords", "searchwords---onFailure = " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.v("SearchWords", "searchwords = " + result);
                // The body is read as a JSON array whose element 0 is the queried keyword and
                // element 1 an array of suggestion strings. For example, ["ab",["abc","abd"]]
                // yields two items.
                listThink = new ArrayList<BookmarkItem>();
                try {
                    JSONArray json = new JSONArray(result);
                    JSONArray jsonWords = (JSONArray) json.get(1);
                    // keyWords is later passed to the adapter as the text to highlight.
                    keyWords = json.getString(0);

                    Log.v("keyword"  ,"onResponse key = "+keyWords);
                    for (int i = 0; i < jsonWords.length(); i++) {
                        BookmarkItem item = new BookmarkItem();
                        item.setType(0);
                        item.setTitle(jsonWords.getString(i));
                        listThink.add(item);
                    }
                    // A parse error skips this message, so the screen keeps the previous list.
                    mHandler.sendEmptyMessage(UPDATA_LIST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 热门搜索词
     */
    private void getHotWords() {
        // Asks the ads endpoint for the app's channel, slot 3, at offset 0, with a count of 10.
        String url = ADS_URL + "ads?lang=zh&channel="+ Helper.getChannel(this)+"&slot=3&offset=0&count=10";
        Log.v("getHotWords" ,"url = "+url);
        final Request hotWordsRQ = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(hotWordsRQ).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call,IOException e) {
                Log.v("getHotWords" ,"onFailure = "+Helper.getException(e));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.v("getHotWords" ,"result = "+result);
                // The raw body is cached under HOT_WORDS, so UPDATA_HOT_SEARCH_CACHE can rebuild
                // the words from it later.
                MYAppplication.aCache.put("HOT_WORDS",result);
                Message msg = Message.obtain();
                msg.what = UPDATA_HOT_SEARCH;
                msg.obj = result;
                // The handler delivers the JSON on the UI thread 200 ms later.
                mHandler.sendMessageDelayed(msg,200);
            }
        });
    }

    @Override
    public void initData() {
        // Both request methods use this client, so they depend on initData having run first.
        mOkHttpClient = new OkHttpClient();

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        Intent intent = getIntent();
        if (intent!=null){
            urlContent = intent.getStringExtra("url_content");
        }

        //显示搜索热词
        getHotWords();

        initSearchHistoryData();
    }

    /**
     * 展示搜索记录
     */
    private void initSearchHistoryData() {
        mHistoryDatabase = HistoryDatabase.getHistoryDatabase(this);

        // History items come from the database on the calling thread.
        listHistory = mHistoryDatabase.getLastHundredSearchItems();

        /* add foot view */
        footView = getLayoutInflater().inflate(R.layout.foot_search_history, null);
        Helper.scaleViewAndChildren(footView.findViewById(R.id.rl_foot_history), Helper.getRealScale(this), 0);
        // The footer row clears history, so it is only attached when there is something to clear.
        if (listHistory.size() > 0) {
            lv_history_search.addFooterView(footView);
            line_mid.setVisibility(View.VISIBLE);
        }else {
            line_mid.setVisibility(View.INVISIBLE);
        }
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_clear_history,null);
                final DialogUtils dialog = new DialogUtils(mContext,viewDialog);
                dialog.showDialog();
                viewDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialog();
                    }
                });
                viewDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // listHistory is cleared in place rather than replaced, so the adapter
                        // wrapping it shows the empty list after notifyDataSetChanged.
                        mHistoryDatabase.deleteSearchHistory();
                        listHistory.clear();
                        adapter.notifyDataSetChanged();//notify datas
                        lv_history_search.removeFooterView(footView);
                        dialog.dismissDialog();
                        line_mid.setVisibility(View.GONE);

                    }
                });
            }
        });

        lv_history_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes whichever list listType says is on screen.
                switch (listType){
                    case 0:
                        try {
                            String content = listHistory.get(position).getTitle();
                            Intent intent = new Intent();
                            intent.putExtra("search_content", content);
                            setResult(Activity.RESULT_OK, intent);

                            //添加到数据库
                            saveTohistory(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            // Guards against a tap while the suggestion list is empty.
                            if(listThink.size()>0){
                                String content = listThink.get(position).getTitle();
                                Intent intent = new Intent();
                                intent.putExtra("search_content", content);
                                setResult(Activity.RESULT_OK, intent);

                                //添加到数据库
                                saveTohistory(content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Every row tap ends here: the keyboard is hidden and the activity closes, and a
                // result is set only if the lookup above succeeded.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().findViewById(android.R.id.content).getWindowToken(), 0);
                finish();
            }
        });
    }

    /**
     * Marks the content as an address (1) or text (0) and gives it to HistoryUpdater on a new
     * thread, so the write stays off the UI thread.
     */
    private void saveTohistory(String content) {
        typeContent = 0;
        if (UrlUtils.isUrl(content)) {
            typeContent = 1;
        } else {
            typeContent = 0;
        }
        new Thread(new HistoryUpdater(this, content, typeContent)).start();
    }

    @Override
    protected void onDestroy() {
        // The first exception stops the remaining clean-up steps without a trace, but
        // super.onDestroy still runs.
        try {
            mFlowLayout=null;
            mHistoryDatabase.close();
            mHistoryDatabase =null;

            mContext =null;

            mHandler = null;
            lv_history_search=null;
            adapter=null;

            footView=null;
            view_night=null;
            enginePop=null;
            // Cancels the client's queued and running calls before the client is dropped.
            mOkHttpClient.dispatcher().cancelAll();
            mOkHttpClient =null;
            hotWordsList.clear();
            wordsList.clear();

            listHistory.clear();
            listThink.clear();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the text fires the text watcher, so the screen switches between history and
        // suggestions to match urlContent.
        et_search.setText(urlContent);
        // With SHOW_COPY set and passed-in text present, the copy popup appears 300 ms later and
        // the right button is rewired. It returns the box text only when the user changed it from
        // urlContent; otherwise it just closes.
        if(Constants.SHOW_COPY&&urlContent.length()>0){
            tv_cancle.setText("取消");
            // Focusing the box selects all the passed-in text, ready to be replaced.
            et_search.setSelectAllOnFocus(true);
            mHandler.sendEmptyMessageDelayed(SHOW_COPY_POP,300);

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().findViewById(android.R.id.content).getWindowToken(), 0);
                    if(urlTemp.length()>0&&!urlTemp.equals(urlContent)){
                        saveTohistory(urlTemp);
                        Intent intent = new Intent();
                        intent.putExtra("search_content", urlTemp);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                }
            });
        }
        // Resetting the flag limits the popup to the first resume after it was set.
        Constants.SHOW_COPY =false;
        iv_et_search.setOnClickListener(this);
        initSearchEngineUI();
    }

    /**
     * Shows a full-width popup under the top bar. Both actions put url on the clipboard, and the
     * right one also empties the box, which switches the screen back to history.
     */
    private void showCopyPop(final String url) {
        //android系统自带剪切板管理工具

        final ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);

        View copyView = LayoutInflater.from(this).inflate(R.layout.pop_copy,null);
        ScreenUtil.initScale(copyView);
        final PopupWindow cPop = new PopupWindow(copyView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        cPop.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        cPop.setBackgroundDrawable(new BitmapDrawable());
        cPop.showAsDropDown(rl_top_view,0,0);
        copyView.findViewById(R.id.rl_left).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                cm.setText(url);
                cPop.dismiss();
                ToastUtil.showToast(SearchActivity.this,"复制成功");
            }
        });
        copyView.findViewById(R.id.rl_right).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                cm.setText(url);
                et_search.setText("");
                cPop.dismiss();
                ToastUtil.showToast(SearchActivity.this,"剪切成功");
            }
        });
    }

    private void initNightMode() {
        if (Helper.get(this, "night_mode", false)) {
            view_night.setVisibility(View.VISIBLE);
            rl_top_view.setBackgroundColor(ContextCompat.getColor(this,R.color.mainBgColor_night));
        } else {
            view_night.setVisibility(View.GONE);
            rl_top_view.setBackgroundColor(Helper.getSkinColor(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                search();
                break;
            case R.id.iv_et_search:
                // The engine picker opens 100 ms later through mHandler.
                mHandler.sendEmptyMessageDelayed(SHOW_DIALOG,100);
                break;
            case R.id.iv_delete:
                et_search.setText("");
                break;
        }
    }

    /**
     * Empty or whitespace-only text closes the activity without setting a result.
     */
    private void search() {
        String content = et_search.getText().toString().trim();
        if (content.length() > 0) {
            saveTohistory(content);
            Intent intent = new Intent();
            intent.putExtra("search_content", content);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    private void initSearchDialog() {
        enginePop = new SelectEnginePop(this);
        enginePop.setOnItemClick(new SelectEnginePop.OnItemClick() {
            @Override
            public void onItemCkick(int position,HomeRecommendInfo info) {
                // The chosen engine's icon and hint are applied to the search box.
                iv_et_search.setImageResource(info.drawable);
                et_search.setHint(info.hint);
            }
        });
        enginePop.show(iv_et_search);
    }

    private final static String ADS_URL = "http://m.api.browser.example:3001/";

    /**
     * The adapter calls this with a view whose tag is the row position. The row's title goes into
     * the box with the cursor at the end, which fires the text watcher and moves to suggestions.
     * Out-of-range tags are caught and logged.
     */
    @Override
    public void click(View v) {

        switch (listType){
            case 0:
                try {
                    String contentlistHistory = listHistory.get((Integer) v.getTag()).getTitle();
                    et_search.setText(contentlistHistory);
                    et_search.setSelection(contentlistHistory.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    String contentlistThink = listThink.get((Integer) v.getTag()).getTitle();
                    et_search.setText(contentlistThink);
                    et_search.setSelection(contentlistThink.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * init engine icon
     */
    private void initSearchEngineUI() {
        try {
            // The chosen engine is read from the app cache under "engine". With none cached, a
            // default icon and hint are used.
            HomeRecommendInfo info = (HomeRecommendInfo) MYAppplication.aCache.getAsObject("engine");
            if (info != null) {
                iv_et_search.setImageResource(info.drawable);
                et_search.setHint(info.hint);
            } else {
                iv_et_search.setImageResource(R.drawable.baidu_search);
                et_search.setHint("百度一下或输入网址");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the flow layout from hotWordsList: old children are removed, one TextView per word
     * is added, and then listeners are attached by index.
     */
    private void initChildViews(){
        mFlowLayout = (CoustomFlowLayout) findViewById(R.id.flowlayout);
        LayoutInflater mInflater = LayoutInflater.from(this);
        mFlowLayout.removeAllViews();//清空之前的子元素

        for (int i = 0; i < hotWordsList.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(R.layout.tv_words, mFlowLayout,false);
            Helper.scaleViewAndChildren(tv.findViewById(R.id.tv_tvwords), Helper.getRealScale(this), 0);
            tv.setText(hotWordsList.get(i).getTitle());
            wordsList.add(tv);
            mFlowLayout.addView(tv);
        }
        // Child i matches hotWordsList item i because the layout was emptied and filled in the
        // same order just above.
        for(int i=0;i<hotWordsList.size();i++){
            final int index = i;
            mFlowLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveTohistory(hotWordsList.get(index).getTitle());
                    Intent intent = new Intent();
                    String url = hotWordsList.get(index).getUrl();
                    // A non-empty url is returned instead of the title, while history always
                    // records the title.
                    if(url!=null&!url.equals("")){
                        intent.putExtra("search_content", url);
                    }else {
                        intent.putExtra("search_content", hotWordsList.get(index).getTitle());
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Runs on the main thread, so every view update that follows a network callback goes through
     * here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_DIALOG:
                    initSearchDialog();
                    break;
                case UPDATA_LIST:
                    Log.v("keyword"  ,"UPDATA_LIST key = "+keyWords);
                    if(listThink!=null&&listThink.size()>0){
                        line_mid.setVisibility(View.VISIBLE);
                    }else {
                        line_mid.setVisibility(View.INVISIBLE);
                    }
                    // Suggestion mode hides the clear-history footer and highlights keyWords in
                    // the rows.
                    adapter = new HistorySearchAdapter(mContext, listThink,keyWords,SearchActivity.this);
                    lv_history_search.setAdapter(adapter);
                    footView.setVisibility(View.GONE);
                    break;
                case UPDATA_HOT_SEARCH:
                    String hotJson = (String) msg.obj;
                    initHotWords(hotJson);
                    break;
                case UPDATA_HOT_SEARCH_CACHE:
                    // Rebuilds the hot words from the body that getHotWords cached earlier.
                    String hotJsonCache = MYAppplication.aCache.getAsString("HOT_WORDS");
                    initHotWords(hotJsonCache);
                    break;
                case SHOW_COPY_POP:
                    try {
                        showCopyPop(urlContent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Expects a JSON array of objects with "title" and "url" strings. On a parse error, the items
     * read so far are kept and the views are still rebuilt, so an unparsable body shows no words.
     */
    private void initHotWords(String hotJson) {
        if(hotWordsList==null){
            hotWordsList = new ArrayList<>();
        }else {
            hotWordsList.clear();
        }
        try {
            JSONArray jsonArray = new JSONArray(hotJson);
            for (int i =0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HotWordsInfo info = new HotWordsInfo();
                info.setTitle(jsonObject.getString("title"));
                info.setUrl(jsonObject.getString("url"));
                hotWordsList.add(info);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        initChildViews();
    }
}
