/*
 * Forwards a tap on the mini control bar's play button to the full DLNA view, so both buttons
 * share one playback routine.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

/**
 * DLNA 播放按钮点击监听器，委托 DLNAView 处理播放逻辑
 */
class DlnaPlayClickListener implements DLNAControlMiniView.OnPlayBtnClickListener{

    private final TxtImgRefreshCopyActivity activity;

    DlnaPlayClickListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayBtnClick(View v) {
        activity.dlnaView.performClickPlayBtn();
    }
}
