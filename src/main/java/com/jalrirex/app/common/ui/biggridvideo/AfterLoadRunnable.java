/*
 * Delayed task, posted after a list request, that asks the view's auto-play manager to check
 * playback.
 */
package com.jalrirex.app.common.ui.biggridvideo;

/**
 * 加载完成后延时判断是否要播放
 */
class AfterLoadRunnable implements Runnable {

    final DataCallback callback;

    AfterLoadRunnable(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.view.autoPlayHelper.checkAutoPlay();
    }
}
