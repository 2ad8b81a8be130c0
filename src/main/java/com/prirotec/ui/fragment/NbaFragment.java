/*
 * Shows NBA match groups as tabs in a pager, with one NbaSubFragment page per group. initData
 * first tries the list cached under "nbainfo". Only when that is missing or empty does it request
 * matches on an IO thread, then cache a non-empty result and build pages on the main thread. Both
 * paths clear nbaSubFragmentList and refill it in match order, and refreshData then installs an
 * adapter that reads titles from nbaMatches and pages from nbaSubFragmentList by the same index,
 * so the two lists must stay equal in length and order. The expand arrow toggles the current page
 * and animates the pager height to that page's new content height.
 */
package com.prirotec.ui.fragment;

import android.animation.ValueAnimator;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotec.R;
import com.prirotec.api.ApiService;
import com.prirotec.entity.juhe.nba.NbaMatches;
import com.prirotec.entity.juhe.nba.NbaResponse;
import com.prirotec.ui.activities.BaseScaledFragment;
import com.prirotec.utils.LogUtil;
import com.prirotec.utils.MYAppplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NbaFragment extends BaseScaledFragment {

    @BindView(R.id.nbaTab)
    TabLayout nbaTab;
    @BindView(R.id.nbaPager)
    ViewPager nbaPager;
    @BindView(R.id.nba_expand)
    ImageView nbaExpand;


    /**
     * Holds one page per entry of nbaMatches at the same index; the adapter reads this list live
     * rather than a copy.
     */
    private List<NbaSubFragment> nbaSubFragmentList = new ArrayList<>();
    /**
     * Replaced wholesale by the cache read or the network result; tab titles come from here.
     */
    private List<NbaMatches> nbaMatches = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nba;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // A non-empty cached list makes loadLocalData return true, so no request is made at all in
        // that case.
        if (!loadLocalData()) {
            ApiService.getJuheApi().getNbaMatched("YOUR_JUHE_API_KEY")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<NbaResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(NbaResponse nbaResponse) {
                            // The field is replaced even when the result list is null; the check
                            // below then builds nothing, and the page list stays empty from
                            // loadLocalData's clear, so expand does nothing.
                            nbaMatches = nbaResponse.getNbaResult().getList();
                            if (nbaMatches != null && nbaMatches.size() > 0) {
                                // Stored under the key loadLocalData reads, so the next initData
                                // uses this copy instead of the network.
                                MYAppplication.aCache.put("nbainfo", (Serializable) nbaMatches);
                                LogUtil.e("nba","save nba local data");
                                if (nbaSubFragmentList != null && nbaSubFragmentList.size() != 0) {
                                    nbaSubFragmentList.clear();
                                }
                                // Pages are added in match order so that page i matches the title
                                // at index i.
                                for (NbaMatches nba : nbaMatches) {
                                    NbaSubFragment nbasubFragment = NbaSubFragment.getInstance(nba.getTr());
                                    nbaSubFragmentList.add(nbasubFragment);
                                }
                                refreshData();
                            }
                        }
                    });
        }
    }


    private void refreshData() {
        // A fresh adapter makes the pager rebuild from the current lists; getCount and getItem
        // follow nbaSubFragmentList.
        nbaPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return nbaSubFragmentList.get(position);
            }

            // A page the manager still holds from an earlier view is shown instead of the new
            // one: the list follows the pages that show, which expand acts on.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                NbaSubFragment page = (NbaSubFragment) super.instantiateItem(container, position);
                nbaSubFragmentList.set(position, page);
                return page;
            }

            @Override
            public int getCount() {
                return nbaSubFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes nbaMatches with the pager position, which is only valid while both lists
                // have the same size.
                return nbaMatches.get(position).getTitle();
            }
        });
        nbaPager.getAdapter().notifyDataSetChanged();
        // Builds one tab per adapter page, taking each label from getPageTitle.
        nbaTab.setupWithViewPager(nbaPager);
    }

    private boolean loadLocalData() {
        // Unchecked cast of whatever is stored under the key; a missing entry gives null and takes
        // the else branch.
        nbaMatches = (List<NbaMatches>) MYAppplication.aCache.getAsObject("nbainfo");
        // Cleared before the cache check, so a miss still leaves an empty list for the network
        // path to fill without duplicates.
        if (nbaSubFragmentList != null && nbaSubFragmentList.size() != 0) {
            nbaSubFragmentList.clear();
        }
        if (nbaMatches != null && nbaMatches.size() != 0) {
            for (NbaMatches nba : nbaMatches) {
                NbaSubFragment nbasubFragment = NbaSubFragment.getInstance(nba.getTr());
                nbaSubFragmentList.add(nbasubFragment);
            }
            refreshData();
            LogUtil.e("nba","load data from local");
            return true;
        }else {
            LogUtil.e("nba","nba local data is null");
        }
        return false;
    }


    /**
     * Does nothing while there is no page yet (still loading, or the request failed).
     */
    @OnClick(R.id.nba_expand)
    public void expand() {
        if (nbaSubFragmentList.isEmpty()) {
            return;
        }
        // The pager's current item is also the index of its page in nbaSubFragmentList.
        nbaSubFragmentList.get(nbaPager.getCurrentItem()).changeExpanded();
        updateHeight();
    }

    private void updateHeight() {
        final ViewGroup.LayoutParams params = nbaPager.getLayoutParams();
        final int from = params.height;
        final NbaSubFragment fragment = nbaSubFragmentList.get(nbaPager.getCurrentItem());
        // Read after changeExpanded, so this is the height for the page's new state.
        final int to = fragment.getTotalHeight();
        // A zero distance skips the animation, which also keeps the rotation below from dividing
        // by zero.
        final int total = Math.abs(from - to);
        if (total != 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
            valueAnimator.setDuration(300)
                    .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int height = (int) animation.getAnimatedValue();
                            params.height = height;
                            nbaPager.setLayoutParams(params);
                            // rotate the expand arrow in step with the height animation
                            if (fragment.isExpanded()) {
                                // The arrow runs from 0 to 180 degrees when expanding and from 180
                                // to 0 when collapsing: for a move from 1000 to 1500 (total 500),
                                // height 1250 gives 250/500*180 = 90 degrees either way.
                                nbaExpand.setRotation(Math.abs(from - height) * 1.0f / total * 180);
                            } else {
                                nbaExpand.setRotation(Math.abs(to - height) * 1.0f / total * 180);
                            }
                        }
                    });
            valueAnimator.start();
        }
    }

    public void initNightMode() {
        // Redrawing each page's adapter lets its rows pick up the current mode.
        for (NbaSubFragment fragment : nbaSubFragmentList) {
            if (fragment != null) {
                fragment.initNightMode();
            }
        }
    }
}
