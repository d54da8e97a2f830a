/*
 * Writes each frame of a RiseNumberTextView's float animation as text formatted with the view's
 * decimalFormat. On the final frame it returns the view to idle and calls the end listener, if one
 * is set.
 */
package com.jalrirex.main.ui.view;

import android.animation.ValueAnimator;

class RiseNumberFormatListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView textView;

    RiseNumberFormatListener(RiseNumberTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(textView.decimalFormat.format(Float.parseFloat(animation.getAnimatedValue().toString())));
        if (animation.getAnimatedFraction() >= 1) {
            textView.animationState = 0;
            if (textView.endListener != null) {
                textView.endListener.onEnd();
            }
        }
    }
}
