/*
 * When the show animation ends, starts the play animation image, marks the panel as opened and
 * makes the opened layout invisible while it keeps its space. opened stays unchanged until the
 * animation has finished.
 */
package com.jalrirex.graphic.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GraphicVideoMultiCameraShowListener extends AnimatorListenerAdapter {
    final GraphicVideoMultiCameraView multiCameraView;

    GraphicVideoMultiCameraShowListener(GraphicVideoMultiCameraView view) {
        this.multiCameraView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        multiCameraView.startAnim(multiCameraView.playAnimImage);
        multiCameraView.opened = true;
        multiCameraView.openedLayout.setVisibility(View.INVISIBLE);
    }
}
