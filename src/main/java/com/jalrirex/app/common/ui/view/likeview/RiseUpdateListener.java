/*
 * Applies each frame of the straight rise to the bubble as translation; x stays fixed because
 * VerticalEvaluator only moves y.
 */
package com.jalrirex.app.common.ui.view.likeview;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class RiseUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final LinearLayout view;
    final BubbleView BubbleView;

    RiseUpdateListener(BubbleView BubbleView, LinearLayout view) {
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
