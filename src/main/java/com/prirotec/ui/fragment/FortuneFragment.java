/*
 * Shows a fortune for one period, chosen by an integer position argument: 0 and 1 use a daily
 * layout, and 2 and 3 use a weekly layout. getLayoutResId reads the position, initView finds that
 * layout's text views and the saved sign, and initData builds the request URL. requestNet first
 * posts any cached JSON for that URL, then fetches it over OkHttp and caches the reply. Both
 * results reach mHandler, which parses them with Gson on the handler's thread and fills the views.
 * initNightMode then recolours them.
 */
package com.prirotec.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirotec.R;
import com.prirotec.entity.ForTuneDayInfo;
import com.prirotec.entity.ForTuneWeekInfo;
import com.prirotec.ui.activities.BaseScaledFragment;
import com.prirotec.utils.Constants;
import com.prirotec.utils.Helper;
import com.prirotec.utils.LogUtil;
import com.prirotec.utils.MYAppplication;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FortuneFragment extends BaseScaledFragment{

    /**
     * Bundle key under which getInstance stores the position; valid values are 0 to 3.
     */
    public static String POSITION = "position";

    TextView tv_fortune_content;
    TextView tv_comprehensive;
    TextView tv_money_index;
    TextView tv_heath_index;
    TextView tv_love_index;
    TextView tv_work_index;

    TextView tv_job;
    TextView tv_health;
    TextView tv_love;
    TextView tv_work;


    /**
     * Indexed by position, so the order must match the layout split: 0 and 1 are day types, 2 and
     * 3 are week types.
     */
    String[] fortuneKeys = {"today","tomorrow","week","nextweek"};

    String key = "YOUR_API_KEY";
    /**
     * Fallback sign only; initView replaces it with the stored "DEFAULT_FORTUNE" preference before
     * initData builds the URL.
     */
    String fortuneType = "白羊座";

    /**
     * The index travels in the fragment arguments, so getLayoutResId can read it back;
     * getInstance(2) gives the week layout and type "week".
     */
    public static FortuneFragment getInstance(int index){
        FortuneFragment fortuneFragment = new FortuneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION,index);
        fortuneFragment.setArguments(bundle);
        return fortuneFragment;
    }

    @Override
    protected int getLayoutResId() {
        // Sets the position that initView, initData and initNightMode later branch on; any value
        // outside 0 to 3 returns layout id 0.
        position = getArguments().getInt(POSITION);
        if(position == 0|| position == 1){
            return R.layout.view_fortune;
        }else if(position == 2 || position == 3){
            return R.layout.view_week_fortune;
        }
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding is switched off before the base view is built, because initView looks up each
        // text view itself with ButterKnife.findById.
        setBind(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A no-argument Handler posts to the looper of the thread that created the fragment. Parsing
     * and view updates therefore leave OkHttp's callback thread. Message.what carries the position
     * and obj carries the raw JSON; unknown what values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    parseDayFortune(response);
                    break;

                case 1:
                    parseDayFortune(response);
                    break;

                case 2:
                    parseWeekFortune(response);
                    break;
                case 3:
                    parseWeekFortune(response);
                    break;
            }

        }
    };

    /**
     * Stays -1 until getLayoutResId runs; initData would index fortuneKeys with -1 and throw if
     * called earlier.
     */
    private int position = -1;

    @Override
    protected void initView() {
        // Only the current layout's group of views is looked up, and the other group stays null,
        // so every later use must branch on position the same way.
        if(position == 0 || position == 1){
            tv_fortune_content = ButterKnife.findById(mView,R.id.tv_fortune_content);
            tv_comprehensive = ButterKnife.findById(mView,R.id.tv_comprehensive);
            tv_money_index = ButterKnife.findById(mView,R.id.tv_money_index);
            tv_heath_index = ButterKnife.findById(mView,R.id.tv_heath_index);
            tv_love_index = ButterKnife.findById(mView,R.id.tv_love_index);
            tv_work_index = ButterKnife.findById(mView,R.id.tv_work_index);
        }
        else if(position == 2 || position == 3) {
            tv_health = ButterKnife.findById(mView,R.id.tv_health);
            tv_job = ButterKnife.findById(mView,R.id.tv_job);
            tv_love = ButterKnife.findById(mView,R.id.tv_love);
            tv_work = ButterKnife.findById(mView,R.id.tv_work);
        }
        fortuneType = Helper.get(getActivity(), "DEFAULT_FORTUNE", "白羊座");
    }

    @Override
    protected void initData() {
        // For example, position 3 yields the base URL followed by the sign, "&type=nextweek" and
        // "&key=". That full string is also the cache key.
        requestNet(Constants.URL_FORTUNE + fortuneType + "&type=" + fortuneKeys[position] + "&key=" + key, position);
    }


    private void requestNet(final String url, final int type) {
        //加载本地缓存数据
        initLocalFortune(url, type);

        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once, and the callback runs on an OkHttp worker thread, which is why
        // results go through mHandler instead of touching views.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body. An unsuccessful reply returns here, so it is neither
                // cached nor shown.
                String htmlStr = response.body().string();
                // an error page is no fortune: the cached one stays
                if (!response.isSuccessful()) {
                    return;
                }
                // One cache entry exists per full URL, so each sign and period pair keeps its own
                // copy and a new reply overwrites the old one.
                MYAppplication.aCache.put(url,htmlStr);

                Message msg = Message.obtain();
                msg.obj = htmlStr;
                msg.what = type;
                // Uses the same 100 ms delay as the cached path. The network message is sent
                // later, so its text is applied after any cached text.
                mHandler.sendMessageDelayed(msg, 100);
                LogUtil.e("fortune", "load fortune from net");
            }
        });
    }

    /**
     * 初始化缓存数据
     */
    private void initLocalFortune(String url, int type) {
        // A null result means nothing is cached for this URL, and nothing is posted.
        String cachedFortune = MYAppplication.aCache.getAsString(url);
        if (cachedFortune != null) {
            Message msg = Message.obtain();
            msg.obj = cachedFortune;
            msg.what = type;
            mHandler.sendMessageDelayed(msg, 100);
            LogUtil.e("fortune","load fortune from local");
        }
    }

    /**
     * Any failure, such as malformed JSON or views still null, is caught and printed, and the
     * views keep their previous text. Each index is written as a label joined to the getter's
     * value.
     */
    private void parseDayFortune(String json){
        try {
            Gson gson = new Gson();
            ForTuneDayInfo forTuneDayInfo = gson.fromJson(json,ForTuneDayInfo.class);
            tv_fortune_content.setText(forTuneDayInfo.getSummary());
            tv_comprehensive.setText("综合指数："+forTuneDayInfo.getAll());
            tv_money_index.setText("财运指数："+forTuneDayInfo.getMoney());
            tv_heath_index.setText("健康指数："+forTuneDayInfo.getHealth());
            tv_love_index.setText("爱情指数："+forTuneDayInfo.getLove());
            tv_work_index.setText("工作指数："+forTuneDayInfo.getWork());
            // Colours are reapplied after every parse, so a change to the night-mode setting shows
            // on the next update.
            initNightMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseWeekFortune(String json){
        try {
            Gson gson = new Gson();
            ForTuneWeekInfo forTuneWeekInfo = gson.fromJson(json,ForTuneWeekInfo.class);
            // Text colour does not depend on the text, so setting colours before the texts gives
            // the same result as the day parser's order.
            initNightMode();
            tv_health.setText(forTuneWeekInfo.getHealth());
            tv_job.setText(forTuneWeekInfo.getJob());
            tv_love.setText(forTuneWeekInfo.getLove());
            tv_work.setText(forTuneWeekInfo.getWork());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the boolean "night_mode" preference, defaulting to false, and applies either the night
     * or the normal colour resource. It only touches the view group that matches the current
     * position.
     */
    public void initNightMode() {
        try {
            boolean night = Helper.get(getContext(), "night_mode", false);
            if (night) {
                if (position == 0 || position == 1){
                    tv_fortune_content.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0_night));
                    tv_comprehensive.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0_night));
                    tv_love_index.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0_night));
                    tv_money_index.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0_night));
                    tv_heath_index.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0_night));
                    tv_work_index.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0_night));
                }else if(position == 2 || position == 3){
                    tv_job.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor_0_night));
                    tv_love.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor_0_night));
                    tv_health.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor_0_night));
                    tv_work.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor_0_night));
                }

            } else {
                if (position == 0 || position == 1){
                    tv_fortune_content.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0));
                    tv_comprehensive.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0));
                    tv_love_index.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0));
                    tv_money_index.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0));
                    tv_heath_index.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0));
                    tv_work_index.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.textColor_0));
                }else if (position == 2 || position == 3){
                    tv_health.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor_0));
                    tv_job.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor_0));
                    tv_love.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor_0));
                    tv_work.setTextColor(ContextCompat.getColor(getContext(),R.color.textColor_0));
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
