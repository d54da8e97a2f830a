/*
 * Lets a gesture listener take over the video view's touches: a press, a release or a cancel is
 * reported as gesture start or end, and a release also asks the listener whether it counts as a
 * click. Without a listener, touches go to the platform handling.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可点击的视频控件：按下/抬起与单击交给手势监听
 */
public class VideoViewTouch extends VideoView {
    private GestureListener gestureListener;

    public VideoViewTouch(Context context) {
        super(context);
    }

    public VideoViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gestureListener.onGestureStart();
                // Consuming the press is what makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
                gestureListener.onGestureEnd();
                // Gesture end is reported before onClick, whose answer becomes the return value.
                return gestureListener.onClick();
            case MotionEvent.ACTION_CANCEL:
                gestureListener.onGestureEnd();
                return true;
            default:
                return true;
        }
    }

    public interface GestureListener {
        void onGestureStart();

        void onGestureEnd();

        boolean onClick();
    }
}
