/*
 * Runnable that calls setTopTitleMode with true on the detail screen, so the change can be posted
 * and run later.
 */
package com.jalrirex.graphic.live.activity;

/**
 * Updates the top title state.
 */
class TwLiveDetailSeekRunnable implements Runnable {

    final TwLiveDetailActivity activity;

    TwLiveDetailSeekRunnable(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setTopTitleMode(true);
    }
}
