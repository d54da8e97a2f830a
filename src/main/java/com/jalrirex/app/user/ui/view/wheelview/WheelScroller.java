/*
 * Turns touch events and flings into scroll distances for a ScrollListener. Finger moves are
 * reported directly, and a fling starts the shared Scroller, which ScrollHandler steps frame by
 * frame using lastScrollY, scroller and listener. When a fling ends, message 0 calls finishScroll;
 * this asks the listener to justify and posts message 1, whose end calls notifyStop. The scrolling
 * flag keeps onStart and onStop paired.
 */
package com.jalrirex.app.user.ui.view.wheelview;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 滚动控制
 *
 */
public class WheelScroller {
    // 滚动监听器
    public interface ScrollListener {
        // 开始
        void onStart();
        // 滚动
        void onScroll(int distance);
        // 结束
        void onStop();
        // 校正位置
        void onJustify();
    }

    /**
     * Message codes read by ScrollHandler: 0 leads to justification when the animation ends, and 1
     * ends the scroll through notifyStop.
     */
    private final int msgFinish = 0;
    private final int msgJustify = 1;

    // 滑动监听器
    ScrollListener listener;

    private GestureDetector gestureDetector;

    private GestureDetector.SimpleOnGestureListener gestureListener = new FlingListener(this);

    // 是否正在滚动
    private boolean scrolling;

    // Top Y
    private float lastTouchY;

    // 滚动
    Scroller scroller;

    // 最后滚动
    int lastScrollY;

    private Context context;

	/**
	 * 滚动结束消息捕捉
	 *
	 */
	Handler handler = new ScrollHandler(this);

    // 是否结束
    boolean finishing;

    /**
     * 构造
     * @param context
     * @param listener
     */
    @SuppressWarnings("deprecation")
	public WheelScroller(Context context, ScrollListener listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        this.scroller = new Scroller(context);
        this.finishing = false;
        this.listener = listener;
        this.context = context;
    }
    
    /**
     * 开始滚动
     */
    private void startScrollIfNeeded() {
        if (!scrolling) {
            scrolling = true;
            listener.onStart();
        }
    }
    
    /**
     * 清历史消息
     */
    private void cancelMessages() {
        handler.removeMessages(msgFinish);
        handler.removeMessages(msgJustify);
    }
    
    /**
     * 滚动结束
     */
    final void finishScroll() {
        // onJustify may start a short animation through startScroll, which the justify message
        // then steps. If nothing needs correcting, the Scroller is already finished, so the first
        // frame goes straight to notifyStop.
        listener.onJustify();
        scheduleMessage(msgJustify);
    }
    
    /**
     * 终止动画
     */
	public void stopScroll() {
        scroller.forceFinished(true);
	}
	
	/**
	 * 是否终止
	 * @return
	 */
	public boolean isFinishing() {
		return finishing;
	}
    
    /**
     * 设置插值
     * @param interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // Any running animation is finished before the Scroller is replaced, because frames would
        // otherwise keep reading the new one.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }
    
    /**
     * 开始滚动
     * @param distance
     * @param time
     */
    public void startScroll(int distance, int time) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        // A time of zero means the default of 400 ms. lastScrollY is reset first because
        // ScrollHandler measures deltas from it and the new animation starts at 0.
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
        startScrollIfNeeded();
    }

    /**
     * 滚动事件
     * @param event
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            lastTouchY = event.getY();
	            // Touching down halts any fling or justification and drops their pending frame
	            // messages.
	            scroller.forceFinished(true);
	            cancelMessages();
	            break;
	        
	        case MotionEvent.ACTION_MOVE:
	            // perform scrolling
	            int distanceY = (int)(event.getY() - lastTouchY);
	            if (distanceY != 0) {
	                startScrollIfNeeded();
	                listener.onScroll(distanceY);
	                lastTouchY = event.getY();
	            }
	            break;
        }
        
        // On release, if the detector didn't handle the event as a fling, the wheel justifies at
        // once. A fling justifies later, through message 0.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishScroll();
        }
        
        return true;
    }

    /**
     * 发消息
     * @param type
     */
    void scheduleMessage(int type) {
        // Both codes are cleared first so that the new message chain replaces any pending one.
        cancelMessages();
        handler.sendEmptyMessage(type);
    }

    /**
     * 动画结束
     */
    void notifyStop() {
        // onStop is sent once per scroll, only if onStart was sent.
        if (scrolling) {
            listener.onStop();
            scrolling = false;
        }
    }
}
