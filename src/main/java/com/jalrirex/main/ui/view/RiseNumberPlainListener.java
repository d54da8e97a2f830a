/*
 * Writes each frame of a RiseNumberTextView's int animation as plain text. When the fraction
 * reaches 1, it marks the view idle and calls the end listener, if one is set.
 */
package com.jalrirex.main.ui.view;

import android.animation.ValueAnimator;

class RiseNumberPlainListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView textView ;
    RiseNumberPlainListener(RiseNumberTextView textView) {
        this.textView = textView;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(animation.getAnimatedValue().toString());
        if (animation.getAnimatedFraction() >= 1) {
            textView.animationState = 0;
            if (textView.endListener != null) {
                textView.endListener.onEnd();
            }
        }
    }
}
