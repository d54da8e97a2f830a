/*
 * Runs when the popup closes: it clears commentShown, sets the orientation helper from the video
 * state, then restores full window alpha and removes the dim-behind flag.
 */
package com.jalrirex.graphic.live.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

import core.util.base.ObjectUtils;

/**
 * Listener restoring the window alpha and dim flag and the orientation listener state
 * after the popup window is dismissed.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final TwLiveDetailActivity activity;

    PopupDismissListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.commentShown = false;
        // The helper is enabled only when a video is playing or paused, the float is not dismissed
        // and portrait mode is on. In the other playing or paused cases it is left unchanged.
        if (ObjectUtils.isNotEmpty(activity.videoView) && (activity.videoView.isPlaying() || activity.videoView.isPaused())) {
            if (!activity.floatDismissed) {
                if (activity.portraitMode) {
                    activity.orientationHelper.enable();
                }
            }
        } else {
            // With no video view, or a video that is neither playing nor paused, rotation
            // following is switched off.
            activity.orientationHelper.disable();
        }
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity.getWindow().setAttributes(attributes);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
