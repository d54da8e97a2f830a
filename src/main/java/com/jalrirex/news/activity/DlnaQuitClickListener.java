/*
 * Leaves screen casting when the quit button is tapped, then decides whether local video playback
 * should be checked again.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.syvorix.ui.view.DLNAControlMiniView;

import core.util.base.ObjectUtils;

/**
 * DLNA 退出投屏按钮点击监听器
 * 点击后重置投屏状态，根据情况决定是否恢复视频播放
 */
class DlnaQuitClickListener implements DLNAControlMiniView.OnQuitBtnClickListener {

    private final TxtImgRefreshCopyActivity activity;

    DlnaQuitClickListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuitBtnClick(View v) {
        // 重置 DLNA 状态
        activity.quitDlna();

        // A refresh held back during casting always triggers a video check, and its flag is
        // cleared first so it fires once.
        if (activity.pendingRefresh) {
            // 处理延迟刷新的情况
            activity.pendingRefresh = false;
            activity.postVideoCheck();
        } else {
            // 处理正常播放恢复
            if (ObjectUtils.isNotEmpty(activity.videoView)
                    && !activity.videoPaused
                    && !activity.videoView.isPlaying()
                    && !activity.videoView.isCompleted()) {
                // Otherwise a check is posted only when the video exists, is not marked paused,
                // and is neither playing nor finished.
                activity.postVideoCheck();
            }
        }
    }
}
