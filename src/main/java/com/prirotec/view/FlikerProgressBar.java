/*
 * Turns a TextView into a download button. Each state method sets the label and whether the done
 * part is filled, then redraws. onDraw paints that fill under the text. All constructors go
 * through the three-argument one, so the fill colour is always set.
 */
package com.prirotec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prirotec.R;

/**
 * The download button of a game: its text tells the state (download, waiting, percent, continue,
 * install, retry) and, once a download has started, the part done is filled behind the text.
 * A button with a text of its own in the layout (e.g. "开始游戏") keeps it until a state is set.
 */
public class FlikerProgressBar extends TextView {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Percent done, always kept within 0 to 100 by setProgress and finishLoad.
     */
    private int mProgress = 0;
    /**
     * Whether onDraw paints the fill at all. onError clears it but keeps mProgress, so a later
     * onPause shows the old part again.
     */
    private boolean mShowFill = false;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFillPaint.setColor(ContextCompat.getColor(context, R.color.game_progress_fill));
    }

    /** No download yet. */
    public void reset() {
        mProgress = 0;
        mShowFill = false;
        setText(R.string.game_download);
        invalidate();
    }

    /** Downloading, progress in percent. */
    public void setProgress(int progress) {
        // The value is clamped: 150 becomes 100 and -5 becomes 0. The label string is formatted
        // with the clamped number.
        mProgress = Math.max(0, Math.min(100, progress));
        mShowFill = true;
        setText(getResources().getString(R.string.game_download_progress, mProgress));
        invalidate();
    }

    /** Queued, not started yet. */
    public void onWaiting() {
        // The fill and progress stay as they were, so a queued download that had already begun
        // keeps its filled part.
        setText(R.string.game_download_waiting);
        invalidate();
    }

    /** Paused: the part done stays filled, a click goes on. */
    public void onPause() {
        mShowFill = true;
        setText(R.string.game_download_continue);
        invalidate();
    }

    /** Done: a click installs or opens the game. */
    public void finishLoad() {
        mProgress = 100;
        mShowFill = true;
        setText(R.string.game_download_install);
        invalidate();
    }

    /** Failed: a click downloads again. */
    public void onError() {
        mShowFill = false;
        setText(R.string.game_download_retry);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShowFill && mProgress > 0) {
            // The fill is drawn before super.onDraw so the text lies on top. Its width is
            // proportional: a 200 px button at 37 percent fills 74 px.
            canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mFillPaint);
        }
        super.onDraw(canvas);
    }
}
