package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

import core.util.base.ObjectUtils;

/**
 * 播放器投屏按钮点击的内部监听类
 *
 */
class ZbReplayClickListener implements CustomVideoView.OnDlnaBtnClickListener {
    /**
     * Handles the player's cast button; each click rebuilds the DLNA panel from a disconnected
     * state.
     */
    final VideoZBActivity activity;

    ZbReplayClickListener(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDlnaBtnClickListener(View view) {
        // 先关闭现有的悬浮视图（如果存在）
        if (ObjectUtils.isNotEmpty(activity.floatView)) {
            activity.floatView.dismiss();
        }
        // 首先断开现有的DLNA连接
        activity.resetDlna();
        // 先暂停本地播放
        activity.videoView.pausePlayback();
        // 关闭自动旋转功能
        activity.autoRotateListener.disable();
        // 根据内容构建投屏数据
        activity.buildDlnaBean(activity.content);
        // 设置DLNA控制面板可见性
        activity.dlnaView.show();
        // 设置切换按钮搜索状态
        activity.dlnaView.searchAnim(true);
        // dlnaBean is applied after showing the panel, as it is at click time.
        activity.dlnaView.setData(activity.dlnaBean);
    }
}
