package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

import core.util.base.ObjectUtils;

/**
 * 播放器投屏按钮点击的内部监听类
 *
 */
class ZbReplayClickListener implements CustomVideoView.DlnaClickListener {
    /**
     * Handles the player's cast button; each click rebuilds the DLNA panel from a disconnected
     * state.
     */
    final VideoZBActivity activity;

    ZbReplayClickListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDlnaClick(View view) {
        // 先关闭现有的悬浮视图（如果存在）
        if (ObjectUtils.isNotEmpty(activity.floatView)) {
            activity.floatView.dismiss();
        }
        // 首先断开现有的DLNA连接
        activity.disconnectDlna();
        // 先停止自动搜索
        activity.deviceSearcher.stop();
        // 关闭自动旋转功能
        activity.orientationListener.disable();
        // 初始化DLNA视图
        activity.initDlnaView(activity.detail);
        // 设置DLNA控制面板可见性
        activity.dlnaControl.show();
        // 设置切换按钮搜索状态
        activity.dlnaControl.searchAnim(true);
        // dlnaData is applied after showing the panel, as it is at click time.
        activity.dlnaControl.setData(activity.dlnaData);
    }
}
