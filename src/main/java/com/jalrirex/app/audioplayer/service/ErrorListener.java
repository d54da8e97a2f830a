/*
 * On a player error it asks AudioPlayService to fetch the pending URL again, through requestUrl
 * when living is non-zero and resolveUrl otherwise. Returning false lets the player also call its
 * completion listener.
 */
package com.jalrirex.app.audioplayer.service;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayService service;

    ErrorListener(AudioPlayService audioPlayService) {
        service = audioPlayService;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (service.living != 0) {
            service.requestUrl(service.pendingUrl);
        } else {
            service.resolveUrl(service.pendingUrl);
        }
        return false;
    }
}
