/*
 * Draws a countdown button: a translucent dark disc, a white ring whose sweep shows progress as a
 * percentage, and the TextView's own text on top. start resets progress and posts progressTask, a
 * CountdownRunnable that holds this view, to the view's message queue; stop removes it.
 * setCountdownListener adapts the public listener into the internal ProgressListener kept in
 * progressListener.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 圆形倒计时跳过按钮：文字居中，外圈进度随倒计时减少，走完后通知监听者。
 */
public class CircleTextProgressbar extends AppCompatTextView {

    /** 计数方向 */
    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    /** 倒计时结束回调 */
    public interface OnCountdownListener {
        void onCountdownEnd();
    }

    interface ProgressListener {
        void onFinish();
    }

    ProgressType progressType = ProgressType.COUNT_BACK;
    int progress = 100;
    long timeMillis = 3000L;
    ProgressListener progressListener;
    final Runnable progressTask = new CountdownRunnable(this);

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.argb(0x99, 0, 0, 0));
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4f);
    }

    public void setCountdownListener(final OnCountdownListener listener) {
        // A null listener clears progressListener; otherwise the wrapper forwards onFinish to
        // onCountdownEnd.
        progressListener = listener == null ? null : new ProgressListener() {
            @Override
            public void onFinish() {
                listener.onCountdownEnd();
            }
        };
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    /** 从头开始倒计时 */
    public void start() {
        // Removing any queued task first keeps a single countdown running when start is called
        // again.
        stop();
        // COUNT_BACK starts from a full ring at 100 and COUNT from an empty one at 0.
        progress = progressType == ProgressType.COUNT_BACK ? 100 : 0;
        post(progressTask);
    }

    public void stop() {
        removeCallbacks(progressTask);
    }

    int validateProgress(int progress) {
        // Clamps to 0..100; for example, 120 becomes 100 and -5 becomes 0.
        return Math.max(0, Math.min(100, progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc's diameter is the shorter side, so a 120x80 view gets a disc of radius 40
        // centred in it.
        float size = Math.min(getWidth(), getHeight());
        float r = size / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, circlePaint);
        float inset = progressPaint.getStrokeWidth();
        // The arc box is inset by the stroke width, so the ring stays inside the disc.
        bounds.set(getWidth() / 2f - r + inset, getHeight() / 2f - r + inset,
                getWidth() / 2f + r - inset, getHeight() / 2f + r - inset);
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise; progress 25 sweeps 90
        // degrees, to three o'clock.
        canvas.drawArc(bounds, -90, 360f * progress / 100f, false, progressPaint);
        // Drawn last, so the text sits over the disc and the ring.
        super.onDraw(canvas);
    }
}
