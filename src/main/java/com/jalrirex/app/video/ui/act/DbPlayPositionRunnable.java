/*
 * Resumes playback from the saved record: the position is set before clickPlayVideo so that
 * playback starts from that position.
 */
package com.jalrirex.app.video.ui.act;

class DbPlayPositionRunnable implements Runnable {
    final VideoDBActivity activity;

    DbPlayPositionRunnable(VideoDBActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        //设定播放进度
        activity.videoView.setCurrentPostion(activity.getSavedRecord());
        activity.videoView.clickPlayVideo();
    }
}
