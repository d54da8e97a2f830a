/*
 * Zooms and pans the image by editing one Matrix. Pinches scale it about the fingers' focus point,
 * within 1x to 4x; drags move it only while zoomed; a confirmed single tap finishes the Activity
 * given through setAct. Every touch goes to both detectors.
 */
package com.jalrirex.news.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动的图片；单击关闭所在页面
 */
public class ScaleableImageView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    private float scale = 1f;
    private Activity activity;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ScaleableImageView(Context context) {
        this(context, null);
    }

    public ScaleableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the new total scale, then recomputes factor as the part actually allowed;
                // at scale 3, a pinch factor of 2 targets 6, is clamped to 4, and applies 4/3.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                if (target == MIN_SCALE) {
                    // Back at 1x the matrix is reset, which drops any pan as well as the zoom.
                    imageMatrix.reset();
                } else {
                    imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > MIN_SCALE) {
                    // The scroll distances are the last position minus the new one, so they are
                    // negated to move the image with the finger.
                    imageMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (activity != null) {
                    activity.finish();
                }
                return true;
            }
        });
    }

    public void setAct(Activity activity) {
        this.activity = activity;
    }

    private void applyMatrix() {
        // The image matrix only takes effect under ScaleType.MATRIX.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the later events of each gesture coming to this view.
        return true;
    }
}
