package com.jalrirex.app.video.ui.act;

import android.view.WindowManager;
import android.widget.PopupWindow;

import core.util.base.ObjectUtils;

/** Restores the window dimming and the orientation listener when the popup closes */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoDBActivity activity;

    PopupDismissListener(VideoDBActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        // The orientation listener is re-enabled only when a video view exists and is playing or
        // not completed; otherwise it stays disabled.
        if (ObjectUtils.isNotEmpty(activity.videoView) && (activity.videoView.isPlaying() || !activity.videoView.isCompleted())) {
            activity.orientationListener.enable();
        } else {
            activity.orientationListener.disable();
        }

        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1.0F;
        activity.getWindow().setAttributes(layoutParams);
        // Clearing FLAG_DIM_BEHIND together with alpha 1.0 returns the window to full brightness.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
