/*
 * Reserves space below every child and paints the theme's listDivider drawable there, across the
 * list's width inside its padding.
 */
package com.prirotec.adapter.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The theme's list divider under every row.
 */
public class RecyclerViewGridDivider extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public RecyclerViewGridDivider(Context context) {
        // The attribute array is recycled after reading; a theme without listDivider gives a null
        // drawable and no divider.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int size() {
        // At least one pixel when a drawable exists, since getIntrinsicHeight is -1 for drawables
        // without a size: -1 gives 1, 2 gives 2.
        return mDivider == null ? 0 : Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last row gets the offset too.
        outRect.set(0, 0, 0, size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Drawn below the child's bottom margin, where the reserved offset lies.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            mDivider.draw(c);
        }
    }
}
