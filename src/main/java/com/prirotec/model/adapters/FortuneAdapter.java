/*
 * Pages a list of FortuneFragment instances in a ViewPager and lets the whole list be swapped at
 * runtime. Every item reports POSITION_NONE and each fragment's hashCode serves as its id. After a
 * swap, the pager therefore drops and recreates its pages instead of reusing the fragment cached
 * under an old position id.
 */
package com.prirotec.model.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.prirotec.ui.fragment.FortuneFragment;

import java.util.List;

public class FortuneAdapter extends FragmentPagerAdapter {

    private List<FortuneFragment>fortuneFragments;
    private FragmentManager fm;

    public FortuneAdapter(FragmentManager fm, List<FortuneFragment> fortuneFragments) {
        super(fm);
        this.fm = fm;
        this.fortuneFragments = fortuneFragments;
    }
    @Override
    public Fragment getItem(int position) {
        return fortuneFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        return fortuneFragments.get(position).hashCode();
    }
    @Override
    public int getCount() {
        return fortuneFragments.size();
    }

    public void setFragments(List<FortuneFragment> fortuneFragments){
        // The old fragments are removed and the transaction is executed at once before the list is
        // replaced, so the fragment manager no longer holds them when the pager adds the new
        // pages.
        if(this.fortuneFragments != null){
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:this.fortuneFragments){
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.fortuneFragments = fortuneFragments;
        notifyDataSetChanged();
    }
}
