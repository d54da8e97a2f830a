/*
 * Runnable that switches the activity's playback to a chosen camera. When getLiveStatus returns 2
 * for the shared liveInfo, it copies the camera's three stream URLs into liveInfo and plays with
 * index -1. For any other status, it records position as the selected slide and plays that slide.
 * Both branches set videoType and playMode before calling playSlide.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.common.model.GraphicVideoLiveCamera;

/**
 * Describe: 切换画面
 */
class LiveCameraTask implements Runnable {
    final TwLiveDetailActivity activity;
    final GraphicVideoLiveCamera camera;
    final int position;

    LiveCameraTask(TwLiveDetailActivity activity, GraphicVideoLiveCamera camera, int position) {
        this.activity = activity;
        this.camera = camera;
        this.position = position;
    }

    @Override
    public void run() {

        // Status 2 takes the stream-URL branch; any other value, e.g. 1, takes the slide branch
        // that uses position.
        if (2 == TwLiveDetailActivity.getLiveStatus(activity.liveInfo)) {
            activity.videoType = 0;
            activity.playMode = 1;
            activity.liveInfo.setAndroid_HDlive_url(this.camera.getAndroid_HDlive_url());//设置高清地址
            activity.liveInfo.setAndroid_url(this.camera.getAndroid_url());//设置普清地址
            activity.liveInfo.setAndroid_Slive_url(this.camera.getAndroid_Slive_url());
            // -1 is passed instead of position, so selectedSlideIndex keeps whatever value it had
            // before.
            activity.playSlide(-1);//索引为-1
        } else {
            //记录当前选中的画面
            activity.selectedSlideIndex = position;
            activity.videoType = 1;//视频类型
            activity.playMode = 2;
            activity.playSlide(activity.selectedSlideIndex);
        }
    }
}
