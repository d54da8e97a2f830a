package com.jalrirex.app.video.shortvideo;

import android.view.View;

/**
 * Hides the controls and the centre play button.
 */
class HideControlsRunnable implements Runnable {
    final ShortVideoPlayer player;

    HideControlsRunnable(ShortVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        this.player.bottomContainer.setVisibility(View.INVISIBLE);
        this.player.topContainer.setVisibility(View.INVISIBLE);
        this.player.startButton.setVisibility(View.INVISIBLE);
        this.player.centerPlayButton.setVisibility(View.INVISIBLE);
        // The back button is shown in every screen mode except 3.
        if (this.player.currentScreen != 3) {
            this.player.backButton.setVisibility(View.VISIBLE);
        }

    }
}
