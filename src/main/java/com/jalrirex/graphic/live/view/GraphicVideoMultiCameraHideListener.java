/*
 * When the hide animation of the multi-camera panel ends, stops the play animation image, hides
 * the closed layout and marks the panel as not opened. opened changes only once the animation has
 * finished.
 */
package com.jalrirex.graphic.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GraphicVideoMultiCameraHideListener extends AnimatorListenerAdapter {
    final GraphicVideoMultiCameraView multiCameraView;

    GraphicVideoMultiCameraHideListener(GraphicVideoMultiCameraView view) {
        this.multiCameraView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        multiCameraView.stopAnim(multiCameraView.playAnimImage);
        multiCameraView.closedLayout.setVisibility(View.GONE);
        multiCameraView.opened = false;
    }
}
