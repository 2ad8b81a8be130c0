/*
 * Lists the games of one match group. getInstance stores the list in the arguments, and initView
 * reads it back into an NbaAdapter on a vertical RecyclerView. NbaFragment toggles the expanded
 * state and reads getTotalHeight to size its pager. Before initView creates the adapter, the count
 * reads as zero, the page reads as not expanded and toggling does nothing.
 */
package com.prirotec.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.adapter.secondfragment.NbaAdapter;
import com.prirotec.entity.juhe.nba.NbaGameInfo;
import com.prirotec.entity.juhe.nba.NbaMatches;
import com.prirotec.ui.activities.BaseScaledFragment;
import com.prirotec.utils.ScreenUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NbaSubFragment extends BaseScaledFragment {

    /**
     * Argument key; getInstance writes it and initView reads it.
     */
    private static final String NBA_MATCHES = "nab_matches";
    private static final String INDEX = "index";
    @BindView(R.id.games)
    RecyclerView nbaRecycleView;

    private NbaAdapter nbaAdapter;
    private List<NbaGameInfo> nbaGameInfoList = new ArrayList<>();
    private List<NbaMatches> nbaMatches = new ArrayList<>();

    public static NbaSubFragment getInstance(List<NbaGameInfo> list) {
        NbaSubFragment f = new NbaSubFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(NBA_MATCHES, (Serializable) list);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_football_sub;
    }

    @Override
    protected void initView() {
        nbaRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        nbaAdapter = new NbaAdapter(getActivity());
        // A null list leaves the adapter empty but still attached.
        nbaGameInfoList = (List<NbaGameInfo>) getArguments().getSerializable(NBA_MATCHES);
        if (nbaGameInfoList != null) {
            nbaAdapter.resetList(nbaGameInfoList);
        }
        nbaRecycleView.setAdapter(nbaAdapter);
    }

    @Override
    protected void initData() {

    }

    public void initNbaLocalData() {
    }

    /**
     * Each row takes 125 design units when expanded and 188 when collapsed, scaled to pixels: 4
     * games give getScalePxValue(500) expanded or getScalePxValue(752) collapsed.
     */
    public int getTotalHeight() {
        return isExpanded()
                ? ScreenUtil.getScalePxValue(getCount() * 125)
                : ScreenUtil.getScalePxValue(getCount() * 188);
    }


    public int getCount() {
        return nbaAdapter != null ? nbaAdapter.getCount() : 0;
    }

    public void changeExpanded() {
        if (nbaAdapter != null) {
            nbaAdapter.setExpand(!nbaAdapter.getExpanded());
        }
    }

    public boolean isExpanded() {
        return nbaAdapter != null ? nbaAdapter.getExpanded() : false;
    }

    public void initNightMode() {
        if (nbaAdapter != null) {
            nbaAdapter.notifyDataSetChanged();
        }
    }
}
