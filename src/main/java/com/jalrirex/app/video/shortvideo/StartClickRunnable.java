/*
 * Presses the player's start button as a runnable task, so the start goes through the button's own
 * click handler.
 */
package com.jalrirex.app.video.shortvideo;

class StartClickRunnable implements Runnable {
    final ShortVideoPlayer player;

    StartClickRunnable(ShortVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        this.player.startButton.performClick();
    }
}
