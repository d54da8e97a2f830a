/*
 * Undoes the dimmed background when a popup closes. It restores full window alpha and removes the
 * dim flag.
 */
package com.jalrirex.app.video.ui.act;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 重置窗口透明度内部类
 *
 */
class PopupDismissWindowResetListener implements PopupWindow.OnDismissListener {
    final VideoPlayListActivity activity;

    PopupDismissWindowResetListener(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // 恢复背景透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        // The changed attributes take effect only once they are set back on the window. Clearing
        // FLAG_DIM_BEHIND separately removes the dim layer itself.
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
