/*
 * A ViewPager whose paging can be switched off, and which in main mode claims only horizontal
 * drags in the lower part of the screen. With paging disabled it neither handles nor intercepts
 * touches, so children receive all of them. With paging enabled and main mode set, it sums
 * movement since each ACTION_DOWN and intercepts once horizontal travel exceeds vertical below a
 * scaled threshold; otherwise ViewPager decides.
 */
package com.prirotec.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prirotec.utils.Helper;

/**
 * 自定义的方向ViewPager，set方法可以禁止滑动
 */
public class SmartSlideViewPager extends ViewPager {
    private float mLastX,mLastY;
    private float xDistance, yDistance;
    /**
     * Paging starts disabled until setPagingEnabled(true) is called.
     */
    private boolean enabled = false;
    private boolean isMain = false;
    public SmartSlideViewPager(Context context) {
        super(context);
    }

    public SmartSlideViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

     @Override
     public boolean onTouchEvent(MotionEvent event) {
         return enabled ? super.onTouchEvent(event) : false;
     }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(enabled){
            if(isMain){
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The totals reset at the start of each gesture.
                        xDistance = yDistance = 0f;
                        mLastY = event.getY();
                        mLastX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final float curX = event.getX();
                        final float curY = event.getY();

                        // Absolute steps are summed, so back-and-forth motion counts in full. The
                        // threshold is 743 times Helper.getRealScale; for example, a scale of 1.5
                        // puts it at 1114.5 px, and only drags below that line can be claimed.
                        xDistance += Math.abs(curX - mLastX);
                        yDistance += Math.abs(curY - mLastY);
                        mLastX = curX;
                        mLastY = curY;

                        // 主页下方区域的横向滑动由ViewPager拦截
                        if(mLastY> 743f * Helper.getRealScale(getContext()))
                            if (xDistance > yDistance)
                                return true;
                }
            }
            return super.onInterceptTouchEvent(event);

        }
        return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setMain(boolean main){
        isMain = main;
    }
}
