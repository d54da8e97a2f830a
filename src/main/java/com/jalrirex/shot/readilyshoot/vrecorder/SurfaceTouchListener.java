/*
 * Hands every touch on the preview surface to MediaRecorderActivity.onSurfaceTouch and returns its
 * result, so the activity decides whether the touch is consumed.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.view.MotionEvent;
import android.view.View;

/**
 * 预览区域的触摸交给录制页处理
 */
class SurfaceTouchListener implements View.OnTouchListener {
    final MediaRecorderActivity activity;

    SurfaceTouchListener(MediaRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onSurfaceTouch(event);
    }
}
