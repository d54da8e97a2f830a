/*
 * Reacts to playback events of the activity's video view. On completion it calls stopAndShowReplay
 * and closes the activity; prepared, error and info events get no handling.
 */
package com.jalrirex.app.videoplayer.ui.act;

import android.media.MediaPlayer;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

class VideoStatusListener implements CustomVideoView.StatusListener {

    final VideoPlayerActivity activity;

    VideoStatusListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.stopAndShowReplay();
        activity.finish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports the event as not handled.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

}
