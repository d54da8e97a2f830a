/*
 * Applies each frame of the Bezier drift to the bubble: the evaluator's {x, y} array becomes the
 * view's translation, an offset from its layout position rather than an absolute position.
 */
package com.jalrirex.app.common.ui.view.likeview;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final LinearLayout view;
    final BubbleView BubbleView;

    PathUpdateListener(BubbleView BubbleView, LinearLayout view) {
        this.BubbleView = BubbleView;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float[] values = (float[]) animation.getAnimatedValue();
        view.setTranslationX(values[0]);
        view.setTranslationY(values[1]);
    }
}
