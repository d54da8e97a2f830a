/*
 * Reacts to one Vitamio info code, 704, by finishing audio track setup and setting a buffer size
 * of 512*10 = 5120. It returns false for every code.
 */
package com.jalrirex.app.audioplayer.service;

import io.vov.vitamio.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener {
    final AudioPlayServiceVitamio service;

    InfoListener(AudioPlayServiceVitamio audioPlayServiceVitamio) {
        service = audioPlayServiceVitamio;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == 704) {
            mp.audioInitedOk(mp.audioTrackInit());
            mp.setBufferSize(512 * 10);
        }
        return false;
    }
}
