/*
 * Reserves one pixel after each child along the given orientation and fills it with the
 * game_divider color. The orientation passed in must match the list's layout manager, because both
 * the offsets and the drawn lines follow it and nothing here reads the layout manager itself.
 */
package com.prirotec.adapter.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirotec.R;

/**
 * A thin line between the rows of a list laid out by a LinearLayoutManager: below each row when
 * the orientation is VERTICAL, right of each column when HORIZONTAL.
 */
public class RecyclerViewLinearDivider extends RecyclerView.ItemDecoration {

    /**
     * In pixels, not density-independent units.
     */
    private static final int DIVIDER_SIZE = 1;

    /**
     * Only VERTICAL is tested, so any other value draws vertical lines right of the children.
     */
    private final int mOrientation;
    private final Paint mPaint = new Paint();

    public RecyclerViewLinearDivider(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(ContextCompat.getColor(context, R.color.game_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every child, the last one included, gets the extra pixel.
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + DIVIDER_SIZE, mPaint);
            } else {
                // Each column's line runs the list's height inside its top and bottom padding.
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + DIVIDER_SIZE,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
