/*
 * Hides the player's top and bottom bars and both play buttons in one runnable step, then decides
 * whether the back button shows.
 */
package com.jalrirex.app.video.shortvideo;

import android.view.View;

import cn.jzvd.Jzvd;

class HideControlsRunnable implements Runnable {
    final ShortVideoPlayer player;

    HideControlsRunnable(ShortVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // INVISIBLE keeps each view's layout space, so the surrounding controls do not shift.
        this.player.bottomContainer.setVisibility(View.INVISIBLE);
        this.player.topContainer.setVisibility(View.INVISIBLE);
        this.player.startButton.setVisibility(View.INVISIBLE);
        this.player.centerPlayButton.setVisibility(View.INVISIBLE);
        // The back button is shown in every screen mode except SCREEN_WINDOW_TINY.
        if (this.player.currentScreen != Jzvd.SCREEN_WINDOW_TINY) {
            this.player.backButton.setVisibility(View.VISIBLE);
        }

    }
}
