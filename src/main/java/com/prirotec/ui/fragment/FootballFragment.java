/*
 * Shows the current round's matches in a collapsible list. initData first shows what Realm stored
 * last, then fetches the round with OkHttp on a background thread. The parsed list is posted to
 * the main thread, where saveMatches replaces the stored matches and shows them. The list's height
 * is set by hand from the adapter's row count, so every change of data or of the expanded state
 * goes through updateHeight.
 */
package com.prirotec.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirotec.R;
import com.prirotec.adapter.secondfragment.FootballAdapter;
import com.prirotec.entity.juhe.football.FootballMatch;
import com.prirotec.ui.activities.BaseScaledFragment;
import com.prirotec.utils.Helper;
import com.prirotec.utils.LogUtil;
import com.prirotec.utils.ScreenUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The football card: the matches of the league's current round, from Juhe's football league API
 * (result.views.saicheng1). Two matches show while the card is collapsed, all of them once the
 * arrow expands it. The last matches are kept in Realm and shown before the answer comes.
 */
public class FootballFragment extends BaseScaledFragment {

    // juhe: + league name
    private static final String URL_FOOTBALL = "http://op.juhe.cn/onebox/football/league?key=YOUR_JUHE_API_KEY&leaguename=";
    private static final String LEAGUE = "英超";
    // height of one item_football row in the 720-wide design
    private static final int ROW_HEIGHT = 125;

    private RecyclerView footballGames;
    private ImageView footballExpand;
    private FootballAdapter footballAdapter;
    private Realm realm;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_football;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setBind(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        footballGames = ButterKnife.findById(mView, R.id.football_games);
        footballExpand = ButterKnife.findById(mView, R.id.football_expand);
        footballGames.setLayoutManager(new LinearLayoutManager(getActivity()));
        footballAdapter = new FootballAdapter(getActivity());
        footballGames.setAdapter(footballAdapter);
        footballExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the adapter's flag, then resizes the list and turns the arrow to match.
                footballAdapter.setExpanded(!footballAdapter.getExpanded());
                updateHeight();
            }
        });
    }

    @Override
    protected void initData() {
        // A separate Realm file keeps the cached matches apart; this instance is kept in a field
        // and reused by saveMatches.
        realm = Realm.getInstance(new RealmConfiguration.Builder(getActivity()).name("football_matches.realm").build());
        // Shows the stored matches at once; with nothing stored, the list starts empty.
        showMatches(realm.where(FootballMatch.class).findAll());

        Request request = new Request.Builder().url(URL_FOOTBALL + LEAGUE).build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.v("football", Helper.getException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A missing key, bad JSON or a Gson failure all land in the catch below and
                    // are only logged, so the matches already shown stay in place.
                    JSONObject result = new JSONObject(response.body().string()).getJSONObject("result");
                    // The saicheng1 array is serialised back to text so that Gson can map it onto
                    // FootballMatch objects.
                    String round = result.getJSONObject("views").getJSONArray("saicheng1").toString();
                    final List<FootballMatch> matches = new Gson().fromJson(round, new TypeToken<List<FootballMatch>>() {
                    }.getType());
                    // A Realm instance belongs to the thread that opened it, and the views to the
                    // main thread, so the result is handed over through mHandler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            saveMatches(matches);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.v("football", Helper.getException(e));
                }
            }
        });
    }

    /**
     * An empty answer keeps the matches shown; an answer after the view is gone is not shown.
     */
    private void saveMatches(final List<FootballMatch> matches) {
        if (matches.isEmpty() || footballGames == null) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting first, inside the same transaction, leaves the store holding exactly
                // the new round, with no matches left over from an earlier one.
                realm.delete(FootballMatch.class);
                realm.insertOrUpdate(matches);
            }
        });
        showMatches(matches);
    }

    private void showMatches(List<FootballMatch> matches) {
        footballAdapter.setList(matches);
        updateHeight();
    }

    /**
     * The list is as high as the rows the adapter counts: two collapsed, all expanded.
     */
    private void updateHeight() {
        ViewGroup.LayoutParams params = footballGames.getLayoutParams();
        // For example, four rows give 4 × 125 = 500 design pixels, which ScreenUtil scales to this
        // screen.
        params.height = ScreenUtil.getScalePxValue(footballAdapter.getCount() * ROW_HEIGHT);
        footballGames.setLayoutParams(params);
        // The arrow is turned half round while the list is expanded and back when it is collapsed.
        footballExpand.setRotation(footballAdapter.getExpanded() ? 180 : 0);
    }

    /**
     * Rebinds every row so the adapter's colours are read again; before initView there is no
     * adapter and nothing happens.
     */
    public void initNightMode() {
        if (footballAdapter != null) {
            footballAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing both covers an answer posted before this point and one posted after it.
        mHandler.removeCallbacksAndMessages(null);
        footballGames = null;
        super.onDestroyView();
    }
}
