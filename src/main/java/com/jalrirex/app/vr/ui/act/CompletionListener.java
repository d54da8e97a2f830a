/*
 * On playback completion, asks the owning VRActivity to show its replay view; the listener holds
 * only that activity reference.
 */
package com.jalrirex.app.vr.ui.act;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class CompletionListener implements IMediaPlayer.OnCompletionListener {
    final VRActivity activity;

    CompletionListener(VRActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(IMediaPlayer player) {
        this.activity.showReplayView();
    }
}
