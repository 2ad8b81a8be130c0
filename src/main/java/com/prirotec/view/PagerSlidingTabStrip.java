/*
 * Exposes com.astuetz.PagerSlidingTabStrip under this package with the same three constructors and
 * no behaviour of its own, so layouts can name it here.
 */
package com.prirotec.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The news channel tabs: the served tab strip under the project's name.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
