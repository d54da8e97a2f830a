/*
 * Delayed task, posted when the view becomes visible, that asks the auto-play manager to check
 * playback.
 */
package com.jalrirex.app.common.ui.biggridvideo;

/**
 * 延时重新判断是否要播放视频
 */
class ResumePlayRunnable implements Runnable {

    final BigGridVideoView view;

    ResumePlayRunnable(BigGridVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.autoPlayHelper.checkAutoPlay();
    }
}
