/*
 * Receives player info events and ignores every one, returning false so none is reported as
 * handled.
 */
package com.jalrirex.app.vr.ui.act;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class InfoListener implements IMediaPlayer.OnInfoListener {
    final VRActivity activity;

    InfoListener(VRActivity activity) {
        this.activity = activity;
    }

    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        return false;
    }
}
