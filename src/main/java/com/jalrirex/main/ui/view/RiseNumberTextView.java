/*
 * Animates a TextView's number from a start value up to a target. setTargetNumber picks the target
 * and a nearby start value. startAnimation then runs an int or float ValueAnimator, whose update
 * listener writes each frame and resets animationState to idle on the last one. isAnimating keeps
 * a second start from overlapping a running animation.
 */
package com.jalrirex.main.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 滚动数字 TextView
 */
public class RiseNumberTextView extends TextView {

    /**
     * 滚动结束监听
     */
    public interface OnEndListener {
        void onEnd();
    }

    private final int idleState = 0x00;
    private final int runningState = 0x01;
    /**
     * startAnimation sets it to running, and the update listeners set it back to idle when the
     * animation fraction reaches 1.
     */
    int animationState = idleState;
    private float targetValue = 0.0F;
    private float startValue = 0.0F;
    /**
     * Upper bounds for numbers of 1 to 10 digits. The last entry is Integer.MAX_VALUE, so
     * countDigits never runs past the array.
     */
    private int[] thresholds = { 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE };
    DecimalFormat decimalFormat;
    private long duration = 500L;
    private int animationType = 0x01;
    OnEndListener endListener = null;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void startFloatAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, targetValue);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new RiseNumberFormatListener(this));
        valueAnimator.start();
    }

    private void startIntAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) startValue, (int) targetValue);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new RiseNumberPlainListener(this));
        valueAnimator.start();
    }

    /**
     * 完成 View 加载时的回调
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Created here, during inflation; the float update listener formats every frame with it,
        // so 12.3456 shows as 12.35.
        decimalFormat = new DecimalFormat("##0.00");
    }

    /**
     * 设置动画时长
     *
     * @param duration 总共动画时间,单位 ms
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 设置动画完成的监听
     *
     * @param listener OnEndListener
     */
    public void setOnEndListener(OnEndListener listener) {
        this.endListener = listener;
    }

    /**
     * 开始播放动画
     */
    public void startAnimation() {
        // A zero target shows "0" at once, with no animation and no end callback.
        if (targetValue == 0.0F) {
            setText("0");
        } else if (!isAnimating()) {
            // The state is set before the animator starts, so isAnimating is already true when the
            // first update arrives.
            animationState = runningState;
            // Type 1, which setTargetNumber sets, uses the int animator; any other value uses the
            // float one.
            if (animationType == 1) {
                startIntAnimation();
            } else {
                startFloatAnimation();
            }
        }
    }

    /**
     * 动画是否正在执行
     *
     * @return 是否正在执行
     */
    public boolean isAnimating() {
        return animationState == runningState;
    }

    public int countDigits(int intValue) {
        int count = 0;
        // Counts how many thresholds the value exceeds, then adds one. Example: 12345 exceeds 9,
        // 99, 999 and 9999, stops at 99999 and returns 5. Zero and negative values return 1.
        while (intValue > thresholds[count]) {
           count++;
        }
        count++;
        return count;
    }

    public void setTargetNumber(int intValue) {
        targetValue = (float) intValue;
        animationType = 0x01;
        // Above 1000, the start is the target minus 10 to the power (digits − 2), so 12345 starts
        // at 11345. Otherwise it starts at half, using integer division, so 999 starts at 499.
        if (intValue > 1000)
            startValue = targetValue -  (float) Math.pow(10,countDigits(intValue)-2);
        else
           startValue = intValue/2;
    }

}
