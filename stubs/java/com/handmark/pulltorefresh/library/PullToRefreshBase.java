/*
 * Stand-in for Handmark's Android-PullToRefresh (com.handmark.pulltorefresh.library), which Maven
 * Central does not serve: a vertical layout of header, refreshable view and footer. The header
 * and footer sit outside the visible area; dragging down while the view is at its start (or up
 * while at its end) pulls one of them in. Let go after pulling it in completely and it stays in
 * sight while the OnRefreshListener is called, until onRefreshComplete(); let go earlier and it
 * slides back.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.ScaleUtil;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The content moves half as far as the finger. */
    private static final float FRICTION = 2.0f;

    private static final int NONE = 0;
    private static final int FROM_START = 1;
    private static final int FROM_END = 2;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private float initialX;
    private float initialY;
    private boolean beingDragged;
    private int pullingFrom = NONE;
    private int refreshingFrom = NONE;

    /**
     * attrs only reaches createRefreshableView here, whereas the library reads its ptr attributes,
     * such as the mode, from them.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScaleUtil.initScaleValue(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = new LoadingLayout(context, true);
        refreshableView = createRefreshableView(context, attrs);
        footerLayout = new LoadingLayout(context, false);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, headerLayout.getContentSize()));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, footerLayout.getContentSize()));
        // Negative padding puts the header above and the footer below the visible area.
        setPadding(0, -headerLayout.getContentSize(), 0, -footerLayout.getContentSize());
    }

    /** Makes the view that scrolls and is refreshed, e.g. a ListView. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very beginning. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its very end. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** Sets the last-updated line of both header and footer. */
    public ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                headerLayout.setLastUpdatedLabel(label);
                footerLayout.setLastUpdatedLabel(label);
            }
        };
    }

    /** True while a refresh started by pulling the header down is going on. */
    public boolean isShownHeader() {
        return refreshingFrom == FROM_START;
    }

    /** True while a refresh started by pulling the footer up is going on. */
    public boolean isShownFooter() {
        return refreshingFrom == FROM_END;
    }

    /**
     * Private here; the library's isRefreshing is public.
     */
    private boolean isRefreshing() {
        return refreshingFrom != NONE;
    }

    /** Ends the refresh: the header or footer goes out of sight again. */
    public void onRefreshComplete() {
        refreshingFrom = NONE;
        headerLayout.setState(LoadingLayout.STATE_PULL);
        footerLayout.setState(LoadingLayout.STATE_PULL);
        // Jumps straight back to 0, whereas the library scrolls back smoothly. The scrollTo jumps
        // in release differ from the library in the same way.
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    float dy = event.getY() - initialY;
                    float dx = event.getX() - initialX;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && isReadyForPullStart()) {
                            startDrag(FROM_START, event.getY());
                        } else if (dy < 0 && mode == Mode.BOTH && isReadyForPullEnd()) {
                            startDrag(FROM_END, event.getY());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only where no child took the touch, e.g. below a short list.
                initialX = event.getX();
                initialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    return onInterceptTouchEvent(event);
                }
                pull(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                release();
                return true;
        }
        return false;
    }

    private void startDrag(int from, float y) {
        pullingFrom = from;
        initialY = y;
        beingDragged = true;
    }

    private void pull(float y) {
        float distance = initialY - y;
        int scroll = pullingFrom == FROM_START
                ? Math.round(Math.min(distance, 0) / FRICTION)
                : Math.round(Math.max(distance, 0) / FRICTION);
        scrollTo(0, scroll);
        LoadingLayout layout = pullingFrom == FROM_START ? headerLayout : footerLayout;
        layout.setState(Math.abs(scroll) >= layout.getContentSize()
                ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
    }

    private void release() {
        LoadingLayout layout = pullingFrom == FROM_START ? headerLayout : footerLayout;
        if (Math.abs(getScrollY()) >= layout.getContentSize() && onRefreshListener != null) {
            refreshingFrom = pullingFrom;
            layout.setState(LoadingLayout.STATE_REFRESHING);
            scrollTo(0, pullingFrom == FROM_START ? -layout.getContentSize() : layout.getContentSize());
            onRefreshListener.onRefresh(this);
        } else {
            layout.setState(LoadingLayout.STATE_PULL);
            scrollTo(0, 0);
        }
    }

    /** Where a pull may start: the header only (the default), or the footer as well. */
    public enum Mode {
        /**
         * The library also has DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY. Here no mode can
         * switch off pulling the header.
         */
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
