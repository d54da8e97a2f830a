/*
 * Delayed task posted by showData that asks the view's auto-play manager to check playback.
 */
package com.jalrirex.app.common.ui.biggridvideo;

/**
 * 稍微延时再判断是否自动播放
 */
class AutoPlayRunnable implements Runnable {

    final BigGridVideoView view;

    AutoPlayRunnable(BigGridVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.autoPlayHelper.checkAutoPlay();
    }
}
