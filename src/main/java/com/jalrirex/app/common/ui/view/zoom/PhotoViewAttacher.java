package com.jalrirex.app.common.ui.view.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Adds zoom to an ImageView: pinch to scale (1x to 3x), drag while zoomed, double tap to switch
 * between 1x and 2x, single tap reported to an OnTapImageViewListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnTapImageViewListener tapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                    suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    apply();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > MIN_SCALE) {
                    suppMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    public void setOnTapImageViewListener(OnTapImageViewListener listener) {
        this.tapListener = listener;
    }

    /** Fits the current drawable into the view (called when the drawable or size changes). */
    public void update() {
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        int vw = imageView.getWidth(), vh = imageView.getHeight();
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, vw, vh);
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        apply();
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void apply() {
        if (getScale() <= MIN_SCALE) {
            suppMatrix.reset();
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
            imageView.setImageMatrix(drawMatrix);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getScale() > MIN_SCALE && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** A single tap on the image. */
    public interface OnTapImageViewListener {
        void onClick();
    }
}
