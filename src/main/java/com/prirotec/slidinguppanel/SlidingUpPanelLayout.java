/*
 * Adds no behaviour: each constructor forwards to the library panel, so layouts can name this
 * class. Layout inflation calls the two-argument constructor.
 */
package com.prirotec.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's news panel: the served sliding-up panel under the project's name.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
