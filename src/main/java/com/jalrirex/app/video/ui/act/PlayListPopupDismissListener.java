/*
 * When the play list popup closes, this resets the comment list view, sends a back action to the
 * Jzvd player and removes the activity's back button.
 */
package com.jalrirex.app.video.ui.act;

import android.widget.PopupWindow;

import cn.jzvd.Jzvd;

/**
 * 弹窗关闭监听回调内部类
 *
 */
class PlayListPopupDismissListener implements PopupWindow.OnDismissListener {

    final VideoPlayListActivity activity;

    PlayListPopupDismissListener(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.commentListView.resetView();
        Jzvd.backPress();
        activity.removeBackButton();
    }
}
