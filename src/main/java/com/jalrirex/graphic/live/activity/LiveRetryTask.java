/*
 * Runnable that replays the activity's currently selected slide, reached through the listener. It
 * sets the same videoType 1 and playMode 2 as the slide branch of camera switching.
 */
package com.jalrirex.graphic.live.activity;

/**
 * Describe: 重新加载当前选中的画面
 */
class LiveRetryTask implements Runnable {

    final MediaPlayerListener content;//监听器类

    LiveRetryTask(MediaPlayerListener listener) {
        this.content = listener;
    }

    @Override
    public void run() {
        content.activity.videoType = 1;//视频类型
        content.activity.playMode = 2;
        content.activity.playSlide(content.activity.selectedSlideIndex);
    }
}
