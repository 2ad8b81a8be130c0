/*
 * Draws a filled band whose bottom edge is straight at rest and bows downward as a quadratic curve
 * while the user drags, reporting normal, dragging and over states to a listener. A host passes
 * drag deltas to goAnimation, which adds them to offset and moves the curve's control point twice
 * as far down, capped at a scaled maximum. On release, resetAnimation starts a timer task that
 * posts a message every millisecond to updateHandler, which lowers offset by one per message and
 * redraws until it reaches zero.
 */
package com.prirotec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.prirotec.R;
import com.prirotec.utils.ScreenUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义view
 */
public class CustomWaveView extends View {
    /**
     * Compared with offset only after conversion by ScreenUtil.getScalePxValue; the control point
     * sinks at most twice that converted value.
     */
    public final int MAXHEIGHT = 100;//拉动最大距离

    public final int STATE_NORMAL = 0;//正常状态
    public final int STATE_DRAGGING = 1;//拉动状态
    public final int STATE_OVER = 2;//完成状态
    /**
     * Changed only through setState, so the listener hears each transition once.
     */
    public int state = STATE_NORMAL;

    private Timer timer;
    private MyTimerTask mTask;

    public class Position{
        public float x = 0;
        public float y = 0;
    }

    private Path mWavePath;//头部波浪线path
    private Paint mPaint;//画笔

    private StateChangeListener listener;//状态监听器

    /**
     * 状态改变监听器
     */
    public interface StateChangeListener{
        public void stateChange(int state);
    }


    /**
     * Default of 360 px, replaced by the normalHeight attribute in the styled constructors or by
     * initView.
     */
    private int normalHeight = 360;//波浪正常状态高度
    /**
     * Starts at 0,0, so onDraw draws a straight edge until a drag moves it below normalHeight.
     */
    private Position handlePosition = new Position();//波浪控制点

    private Position position_0 = new Position();//波浪起点
    private Position position_1 = new Position();//波浪终点

    /**
     * Running sum of drag deltas; goAnimation adds to it and updateHandler subtracts one per
     * message.
     */
    private float offset = 0;//拉动偏移量

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public CustomWaveView(Context context) {
        super(context);
        init();
    }

    public CustomWaveView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomWaveView);
        normalHeight = ta.getDimensionPixelSize(R.styleable.CustomWaveView_normalHeight, 360);
        ta.recycle();
        init();
    }

    public CustomWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomWaveView);
        normalHeight = ta.getDimensionPixelSize(R.styleable.CustomWaveView_normalHeight, 360);
        ta.recycle();
        init();
    }

    /**
     * 初始化波浪
     * @param normalHeightOffset 波浪高度
     * @param listener 状态监听器
     */
    public void initView(int normalHeightOffset,StateChangeListener listener){
        this.listener = listener;
        this.normalHeight = normalHeightOffset;

        invalidate();
    }

    private void init(){
        timer = new Timer();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLUE);//更改颜色
        mWavePath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both endpoints share one y, and their x values lie 120 px beyond each side of the
        // measured width.
        position_0.y =  (getTop()+normalHeight);
        position_1.y =  (getTop()+normalHeight);
        position_0.x = -120;
        position_1.x = getMeasuredWidth()+120;


    }

    @Override
    protected void onDraw(Canvas canvas) {
        mWavePath.reset();
        mWavePath.moveTo(position_0.x, position_0.y);

        // setState is called from drawing, so listener callbacks can fire during onDraw.
        if(handlePosition.y <= normalHeight){
            setState(STATE_NORMAL);
            mWavePath.lineTo(position_1.x,position_1.y);
        }else{
            setState(STATE_DRAGGING);

            mWavePath.quadTo(handlePosition.x , handlePosition.y, (position_1.x), position_1.y);
        }


        // Closes the shape upward by normalHeight, filling the band between the edge and a line
        // normalHeight above it.
        mWavePath.lineTo(position_1.x ,position_1.y - normalHeight);
        mWavePath.lineTo(position_0.x, position_0.y - normalHeight);
        mWavePath.close();
        canvas.drawPath(mWavePath, mPaint);
    }

    /**
     * 手势拉动回调
     * @param currentY Y轴偏移量
     */
    public void goAnimation(float handleX,int currentY){
        offset+=currentY;
        // Offset still accumulates a zero delta, but state, handle and redraw change only for
        // nonzero deltas.
        if(currentY != 0){
            // With a converted cap of 100, offset 130 gives state over and handle y of
            // position_0.y + 200, while offset 40 gives dragging and position_0.y + 80.
            if(offset >= ScreenUtil.getScalePxValue(MAXHEIGHT)){//是否距离大于最大
                setState(STATE_OVER);//完成状态
                handlePosition.y = position_0.y + ScreenUtil.getScalePxValue(MAXHEIGHT)*2;
            }else{
                if(offset > 0 ){
                    setState(STATE_DRAGGING);//拉动状态
                    handlePosition.y = position_0.y + offset*2;
                }else{
                    handlePosition.y = position_0.y  ;
                    setState(STATE_NORMAL);//初始状态
                }
            }
            handlePosition.x = handleX;
            //重绘
            invalidate();
        }

    }

    /**
     * 松开手指后初始化
     */
    public void resetAnimation(){
        // Cancelling the earlier task keeps a single countdown running.
        if (mTask != null)
        {
            mTask.cancel(); // 将原任务从队列中移除
            mTask = null;
        }
        mTask = new MyTimerTask(updateHandler);
        // Runs with no delay and a 1 ms period on the Timer thread, while the handler applies each
        // step on its own thread.
        timer.schedule(mTask, 0, 1);// 每1毫秒更新一次位置
    }

    Handler updateHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Cancelling here does not stop the current message, which still lowers offset once
            // more: offset 0 becomes -1 and the handle sits 2 px above position_0.y.
            if(offset <= 0){
                if(mTask != null){
                    updateHandler.removeCallbacksAndMessages(null);
                    mTask.cancel();
                    mTask = null;
                }
            }
            offset -= 1;
            // While offset stays above the cap, the handle remains pinned and the state stays
            // over.
            if(offset >= ScreenUtil.getScalePxValue(MAXHEIGHT)){//是否距离大于最大
                setState(STATE_OVER);//完成状态
                handlePosition.y = position_0.y + ScreenUtil.getScalePxValue(MAXHEIGHT)*2;
            }else{
                handlePosition.y = position_0.y + offset*2;

            }
            //重绘
            invalidate();
        }
    };

    /**
     * 初始状态回调
     */
    public void gobackAnimation(){
        // Each call raises the handle by 2 px and redraws, so the caller must repeat it until the
        // normal state is reached.
        if(handlePosition.y <= normalHeight){
            setState(STATE_NORMAL);//初始状态
        }else{
            handlePosition.y -= 2;
            invalidate();

        }
    }

    /**
     * 设置头部颜色
     * @param color 头部颜色
     */
    public void setColor(int color){
        mPaint.setColor(color);
    }



    /**
     * 设置状态
     * @param state 状态
     */
    public void setState(int state){
        // A repeated state is ignored, so the listener is not called again.
        if (this.state != state)
        {
            this.state = state;
            if(listener != null)
                listener.stateChange(state);
        }
    }

     /**
      * Runs on the Timer thread and only posts an empty message, leaving all view changes to the
      * handler.
      */
     class MyTimerTask extends TimerTask
    {

        Handler handler;

        public MyTimerTask(Handler handler)
        {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }
}
