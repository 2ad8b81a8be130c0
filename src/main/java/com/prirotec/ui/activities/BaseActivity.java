/*
 * Every subclass gets the same fixed start-up sequence inside onCreate, and each of the three
 * abstract hooks runs once per created activity.
 */
package com.prirotec.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the screens that set their own content view: initView() calls setContentView, then the
 * views are bound, then setListener() and initData() run on the bound fields.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Binding needs the content view that initView sets; if it ran first, ButterKnife would
        // find no views, and required bindings would throw.
        ButterKnife.bind(this);
        setListener();
        initData();
    }

    public abstract void initView();

    public abstract void setListener();

    public abstract void initData();
}
