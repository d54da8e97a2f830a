/*
 * Receives ijkplayer info events for a VrPlayer and returns false for every one, handling none.
 */
package com.jalrirex.app.vr;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放相关信息监听
 */

class VrInfoListener implements IMediaPlayer.OnInfoListener {
    final VrPlayer vrPlayer;

    VrInfoListener(VrPlayer vrPlayer) {
        this.vrPlayer = vrPlayer;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        return false;
    }
}
