/*
 * A ViewGroup that sizes itself from a radius attribute into a panorama 2πr wide and 2r high, then
 * shifts its drawing by a tilt ratio. Attaching to a window registers it with the
 * GyroscopeSensorHub singleton, and detaching unregisters it. The hub calls setRatio with values
 * in -1..1, and setRatio stores them and invalidates. onMeasure sets maxOffsetX and maxOffsetY to
 * half of how far the panorama exceeds the screen. The draw methods translate the canvas by ratio
 * times max offset, keeping only positive components.
 */
package com.jalrirex.qrcode.arnews.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalrirex.qrcode.R;

import java.util.ArrayList;

public class GyroscopeLayout extends ViewGroup {

    // 半径，视图宽为 2πr，高为 2r
    private int radius;
    /**
     * Tilt ratios from setRatio. The hub clamps its angles before dividing, so they stay within
     * -1..1, and 0 means no shift.
     */
    private float ratioX = 0;
    private float ratioY = 0;
    /**
     * Largest shift in pixels per axis, set in onMeasure. Both stay 0 when radius is 0, so nothing
     * is shifted. They go negative when the panorama is smaller than the screen on that axis.
     */
    private int maxOffsetX = 0, maxOffsetY = 0;
    private final ArrayList<View> views = new ArrayList<>(1);

    public GyroscopeLayout(@NonNull Context context) {
        this(context, null);
    }

    public GyroscopeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GyroscopeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.GyroscopeLayout);
        // Without the radius attribute this is 0, and onMeasure then falls back to the default
        // measurement.
        this.radius = arr.getDimensionPixelSize(R.styleable.GyroscopeLayout_radius, 0);
        arr.recycle();
    }

    // 设置倾斜比率 ratioX、ratioY
    public void setRatio(float ratioX, float ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        Log.e("GyroscopeLayout", "progress size : " + this.ratioX + " | " + this.ratioY);
        // Triggers dispatchDraw, which turns the new ratios into a canvas shift.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layout editor gets an unshifted draw; only positive offset components are applied.
        if (isInEditMode()) {
            super.dispatchDraw(canvas);
            return;
        }
        // save and restore keep the translation from leaking into whatever the canvas draws after
        // the children.
        canvas.save();
        // Example: ratioX 0.5 with maxOffsetX 1030 shifts the children 515 px right, while ratioX
        // -0.5 gives -515, which is clamped to 0.
        canvas.translate(Math.max(0f, ratioX * maxOffsetX), Math.max(0f, ratioY * maxOffsetY));
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GyroscopeSensorHub.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GyroscopeSensorHub.getInstance().unregister(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }
        // 根据 ratioX、ratioY X/Y轴最大偏移值 与 宽高，计算出应有的偏移后宽度offsetX、高度offsetY，在canvas上进行绘制
        float offsetX = ratioX * maxOffsetX;
        float offsetY = ratioY * maxOffsetY;
        Log.e("GyroscopeLayout", "offset size : " + offsetX + " | " + offsetY);
        // The four branches translate by only the positive products, treating each non-positive
        // one as zero. This is the same rule dispatchDraw applies with Math.max.
        if ( offsetX <= 0 && offsetY <= 0 ) {
            super.onDraw(canvas);
        } else if ( offsetX <= 0 && offsetY > 0 ) {
            canvas.save();
            canvas.translate(0, offsetY);
            super.onDraw(canvas);
            canvas.restore();
        } else if ( offsetX > 0 && offsetY <= 0  ) {
            canvas.save();
            canvas.translate(offsetX, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            canvas.save();
            canvas.translate(offsetX, offsetY);
            super.onDraw(canvas);
            canvas.restore();
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.e("GyroscopeLayout", "measure size : " + getMeasuredWidth() + " | " + getMeasuredHeight());
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Every child is placed at the top-left at its measured size, and l, t, r and b are
            // ignored. Any shift comes from the canvas translation, not from the layout.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A radius of 0 leaves measurement to ViewGroup and leaves both max offsets at 0.
        if (radius == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int screenHeight = getScreenHeight(getContext());
        int screenWidth = getScreenWidth(getContext());
        // 视图宽高
        int w = (int)(2 * Math.PI * radius);
        int h = 2 * radius;
        // X、Y轴两边需要预留给maxOffsetX、maxOffsetY
        maxOffsetX = (w - screenWidth) / 2;
        maxOffsetY = (h - screenHeight) / 2;
        Log.e("GyroscopeLayout", "maxOffset size : " + maxOffsetX + " | " + maxOffsetY);
        // The view's own size ignores the incoming measure specs.
        setMeasuredDimension(w, h);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Children are measured with the parent's original specs, not with the panorama size.
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }

    }
    private int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        int screenHeight;
        // The context must be an Activity, or the cast throws ClassCastException. On API 17 and
        // later getRealMetrics reports the full display height including system bars.
        if (Build.VERSION.SDK_INT >= 17) {
            ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
        } else {
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
        }
        return screenHeight;
    }
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Width comes from Display.getWidth rather than from real metrics, so on API 17 and later
        // the width and the height may come from different measures of the screen.
        int width = wm.getDefaultDisplay().getWidth();

        return width;
    }
}
