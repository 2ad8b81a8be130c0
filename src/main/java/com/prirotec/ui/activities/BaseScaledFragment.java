/*
 * Gives fragments one creation sequence: each onCreateView inflates the subclass's layout into
 * mView, scales it with ScreenUtil, binds it with ButterKnife when binding is on, and then calls
 * initView and initData. onDestroyView releases the binding, because a fragment can outlive its
 * view and create a new one later.
 */
package com.prirotec.ui.activities;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirotec.utils.ScreenUtil;

/**
 * Base of the scaled fragments: inflates the layout, scales it to the screen, binds it and then
 * runs initView and initData.
 */
public abstract class BaseScaledFragment extends Fragment {

    /** The inflated layout. */
    protected View mView;

    private boolean isBind = true;
    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * false skips ButterKnife for a fragment without bindings; set it before super.onCreateView.
     */
    protected void setBind(boolean bind) {
        isBind = bind;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutResId runs first: subclasses read their arguments there for initView.
        mView = inflater.inflate(getLayoutResId(), container, false);
        // Scaling runs before binding and before the init hooks, so the views they touch already
        // have their scaled sizes.
        ScreenUtil.initScale(mView);
        if (isBind) {
            unbinder = ButterKnife.bind(this, mView);
        }
        initView();
        initData();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later view of the same fragment starts unbound, and so that a
            // fragment with binding turned off never calls unbind.
            unbinder = null;
        }
    }
}
