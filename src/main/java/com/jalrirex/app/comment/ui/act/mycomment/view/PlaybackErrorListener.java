/*
 * On a playback error, resets the voice icon animation, stops and releases the player through
 * stopPlayback, and gives audio focus back; it returns false.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final AudioDownloadCallback audioCallback;

    PlaybackErrorListener(AudioDownloadCallback audioCallback) {
        this.audioCallback = audioCallback;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        audioCallback.view.resetAnimation(audioCallback.view.voiceImage);
        audioCallback.view.stopPlayback();
        audioCallback.view.abandonAudioFocus();
        return false;
    }
}
