/*
 * Turns ScaleGestureDetector events into onScale calls on the TouchHandler's gesture listener,
 * passing the scale factor and the focus point.
 */
package com.jalrirex.shot.readilyshoot.img.zoom;

import android.view.ScaleGestureDetector;

/**
 * 双指缩放：把缩放比例和焦点交给手势监听
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchHandler handler;

    ScaleListener(TouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // Returning false tells the detector not to consume this event, so the next factor is
        // measured from the last accepted span.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        // With no listener attached, the event is still reported as handled.
        if (handler.listener != null) {
            handler.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }
}
