/*
 * Abstract row holder: createView passes the view to ScreenUtil.initScale, stores it, then calls
 * initView, so findView works from initView onward.
 */
package com.prirotec.adapter.base;

import android.view.View;

import com.prirotec.utils.ScreenUtil;

public abstract class IViewHolder<T> {
    protected View contentView;

    public final void createView(View view) {
        ScreenUtil.initScale(view);
        this.contentView = view;
        initView();
    }

    public abstract void initView();

    public abstract void buildData(int positoin, T data);

    public <T extends View> T findView(int id) {
        return (T) contentView.findViewById(id);
    }

}
