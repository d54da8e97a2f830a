/*
 * Starts playback once the player has prepared, then requests audio focus and marks the service as
 * playing. It then broadcasts the url with data value 1000 through the shared state intent.
 */
package com.jalrirex.app.audioplayer.service;

import io.vov.vitamio.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final AudioPlayServiceVitamio service;

    PlayerPreparedListener(AudioPlayServiceVitamio service) {
        this.service = service;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //播放
        mp.start();
        //请求Focus
        service.requestAudioFocus();
        service.playing = true;
        //广播
        service.stateIntent.putExtra("url", service.url);
        service.stateIntent.putExtra("data", 1000);
        service.sendBroadcast(service.stateIntent);
    }
}
