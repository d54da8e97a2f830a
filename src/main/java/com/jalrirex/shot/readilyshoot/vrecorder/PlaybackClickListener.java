/*
 * Toggles playback of the edit screen's video on click; on resuming it posts message 1 to
 * activity.mHandler, the value PlaybackHandler treats as its polling tick, and onClick always
 * returns true.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import com.jalrirex.shot.readilyshoot.vrecorder.view.VideoViewTouch;

class PlaybackClickListener implements VideoViewTouch.GestureListener {
    final VideoEditActivity activity;

    PlaybackClickListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureStart() {
    }

    @Override
    public void onGestureEnd() {
    }

    @Override
    public boolean onClick() {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
        } else {
            activity.videoView.start();
            activity.mHandler.sendEmptyMessage(1);
        }
        return true;
    }
}
