/*
 * An ImageView that a TouchHandler drives with drag and pinch callbacks. It tracks a cumulative
 * scale clamped between 1 and 4 and applies it through an image matrix. The first touch captures
 * the fitted layout as a base, which the view returns to whenever the scale falls back to 1.
 */
package com.jalrirex.shot.readilyshoot.img.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动、缩放的图片控件（手势由 TouchHandler 识别）
 */
public class PhotoView extends ImageView implements TouchHandler.OnGestureListener {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final TouchHandler touchHandler;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHandler = TouchHandler.create(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable there is nothing to transform, so the view behaves as a plain
        // ImageView.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // On the first handled touch, the matrix that the current scale type produced is copied
        // before switching to MATRIX, so the image does not jump from its fitted position.
        if (getScaleType() != ScaleType.MATRIX) {
            baseMatrix.set(getImageMatrix());
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        touchHandler.onTouchEvent(event);
        // Returning true keeps the gesture stream, including later moves and the release, coming
        // to this view.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Panning is allowed only while the image is zoomed in past the base size.
        if (scale > MIN_SCALE) {
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // The step is rescaled so the total stays in range. For example, at scale 3 with a factor
        // of 2, the target is min(4, 6) = 4, and only 4/3 is applied.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        scale = target;
        // Reaching the minimum restores the base matrix, which also drops any panning done while
        // zoomed.
        if (target == MIN_SCALE) {
            matrix.set(baseMatrix);
        } else {
            matrix.postScale(factor, factor, focusX, focusY);
        }
        setImageMatrix(matrix);
    }
}
