/*
 * Recovers from a player error by requesting a fresh address for service.sourceUrl. It goes
 * through fetchPlayUrl when service.living is non-zero and through fetchDetailUrl otherwise.
 */
package com.jalrirex.app.audioplayer.service;

import io.vov.vitamio.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final AudioPlayServiceVitamio service;

    PlayerErrorListener(AudioPlayServiceVitamio service) {
        this.service = service;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (service.living != 0) {
            service.fetchPlayUrl(service.sourceUrl);
        } else {
            service.fetchDetailUrl(service.sourceUrl);
        }
        // 如果播放的回调是 false，系统就会回调 onCompletion 监听
        return false;
    }
}
