/*
 * When a seek finishes it restarts the service's player and sets playing, so a seek also resumes
 * paused audio.
 */
package com.jalrirex.app.audioplayer.service;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final AudioPlayService service;

    SeekCompleteListener(AudioPlayService audioPlayService) {
        service = audioPlayService;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        service.mediaPlayer.start();
        service.playing = true;
    }
}
