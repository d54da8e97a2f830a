/*
 * Once the player is prepared, hides both loading layouts, requests audio focus, fills the
 * position and duration labels, puts the VR view into touch mode and refreshes it, then posts
 * message 990 at once and 991 three seconds later to the activity's playbackHandler.
 */
package com.jalrirex.app.vr.ui.act;

import android.view.View;

import com.asha.vrlib.MDVRLibrary;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import core.util.base.HashUtils;

class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final VRActivity activity;

    PreparedListener(VRActivity activity) {
        this.activity = activity;
    }

    public void onPrepared(IMediaPlayer player) {
        this.activity.loadOnStart = false;
        this.activity.mainLoadingLayout.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.requestAudioFocus();
        // Both labels pass the player's millisecond values through HashUtils.formatTime.
        this.activity.leftTimeText.setText(HashUtils.formatTime(player.getCurrentPosition()));
        this.activity.rightTimeText.setText(HashUtils.formatTime(player.getDuration()));
        this.activity.vrController.switchInteractiveMode(this.activity, MDVRLibrary.INTERACTIVE_MODE_TOUCH);
        if (this.activity.vrController != null) {
            this.activity.vrController.notifyPlayerChanged();
        }

        this.activity.playbackHandler.sendEmptyMessage(990);
        this.activity.playbackHandler.sendEmptyMessageDelayed(991, 3000L);
    }
}
