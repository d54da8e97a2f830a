package com.jalrirex.app.common.ui.view.likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;

/**
 * Removes a bubble from the BubbleView once its path animation has ended.
 */
class BubbleAnimatorListener extends AnimatorListenerAdapter {

    final BubbleView bubbleView;
    final LinearLayout view;

    BubbleAnimatorListener(BubbleView bubbleView, LinearLayout view) {
        this.bubbleView = bubbleView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bubbleView.removeView(view);
    }
}
