/*
 * When a voice clip finishes, resets the icon animation, releases the player and returns audio
 * focus, in the same order toggleVoice uses to stop a clip.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioDownloadCallback audioCallback;

    PlaybackCompletionListener(AudioDownloadCallback audioCallback) {
        this.audioCallback = audioCallback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        audioCallback.view.resetAnimation(audioCallback.view.voiceImage);
        audioCallback.view.stopPlayback();
        audioCallback.view.abandonAudioFocus();
    }
}
