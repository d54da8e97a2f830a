package com.jalrirex.app.video.ui.act;

/**
 * 延迟加载任务内部类
 *
 */
class ZbDelayedLoadTask implements Runnable{

    final VideoZBActivity activity;

    ZbDelayedLoadTask(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Resumes local playback (as the play button would) whenever the posted task runs.
        activity.videoView.clickPlayVideo();
    }
}
