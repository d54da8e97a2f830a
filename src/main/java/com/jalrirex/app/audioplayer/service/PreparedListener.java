/*
 * Starts playback once the player finishes preparing, then takes audio focus, marks the service as
 * playing and broadcasts stateIntent with data 1000 and the current URL.
 */
package com.jalrirex.app.audioplayer.service;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayService service;

    PreparedListener(AudioPlayService audioPlayService) {
        service = audioPlayService;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        service.requestAudioFocus();
        service.playing = true;
        service.stateIntent.putExtra("url", service.currentUrl);
        service.stateIntent.putExtra("data", 1000);
        service.sendBroadcast(service.stateIntent);
    }
}
