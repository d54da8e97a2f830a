/*
 * Zooms an ImageView's picture with a pinch between 1x and 3x, and pans it by dragging while
 * zoomed. Every touch goes to a ScaleGestureDetector and a GestureDetector. The first pinch
 * switches to MATRIX scale type and keeps the current image matrix as the base to return to at 1x.
 * A confirmed single tap calls the tap listener, and a long press goes to performLongClick.
 */
package com.jalrirex.app.common.ui.view.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后拖动的图片；单击回调 OnTapImageViewListener，长按走 View 的长按监听
 */
public class PhotoView extends ImageView {
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private float scale = 1f;
    private PhotoViewAttacher.OnTapImageViewListener tapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The cumulative scale is clamped, and factor is only the step still needed. Scale
                // 2.5 with a detector factor of 1.4 gives 3.5, clamped to 3, so factor is 1.2.
                float target = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                if (getScaleType() != ScaleType.MATRIX) {
                    // Taking the matrix the earlier scale type produced keeps the picture from
                    // jumping when MATRIX takes over.
                    baseMatrix.set(getImageMatrix());
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                if (target == 1f) {
                    // Back at 1x the base matrix is restored, which also drops any pan.
                    zoomMatrix.set(baseMatrix);
                } else {
                    zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning only applies while zoomed in.
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-dx, -dy);
                    setImageMatrix(zoomMatrix);
                }
                return scale > 1f;
            }
        });
    }

    public void setOnTestClickListener(PhotoViewAttacher.OnTapImageViewListener listener) {
        this.tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, parents such as a ViewPager are asked not to intercept, so drags pan the
        // picture instead of scrolling the parent.
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event is claimed, so the detectors see whole gestures from down to up.
        return true;
    }
}
