/*
 * Restores the activity window after a popup closes. Orientation tracking is turned back on only
 * while a video is started or paused and floatDismissed is false, and it is turned off when no
 * video is running. The window's alpha and dim flag are then reset.
 */
package com.jalrirex.news.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

import core.util.base.ObjectUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    
    final TxtImgRefreshCopyActivity activity;
    
    PopupDismissListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        // 视频开启时恢复旋转监听，否则关闭
        if (ObjectUtils.isNotEmpty(activity.videoView) && (activity.videoView.isPlaying() || activity.videoView
                .isPaused())) {
            // With a video running but floatDismissed true, the orientation listener is left as it
            // was.
            if (!activity.floatDismissed) {
                activity.orientationListener.enable();
            }
        } else {
            activity.orientationListener.disable();
        }
        // popwindow消失的时候，设置popwindow背景透明恢复
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Both alpha and FLAG_DIM_BEHIND are reset, so the window returns to full brightness.
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
        // 清除背景变暗的标记
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    
}
