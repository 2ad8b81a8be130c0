/*
 * Covers a screen with a dark, half-transparent colour unless the layout gives a background of its
 * own. It sets no touch handling, so it stays unclickable until a listener is set.
 */
package com.prirotec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The night-mode veil: a dark, half-transparent view laid over a screen and shown while night mode
 * is on. It lets touches through to the views beneath, unless a click listener is set on it.
 */
public class MockView extends View {

    /**
     * Black with alpha 0x66 out of 0xFF, so about 40 percent of the content shows through.
     */
    private static final int NIGHT_VEIL = 0x66000000;

    public MockView(Context context) {
        this(context, null);
    }

    public MockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // a background from the layout takes precedence
        if (getBackground() == null) {
            setBackgroundColor(NIGHT_VEIL);
        }
    }
}
