/*
 * Runnable that, when run, makes the audio activity check its scroll position again.
 */
package com.jalrirex.audio.ui.act;

class ActivityRefreshRunnable implements Runnable {

    final AudioActivity activity;

    ActivityRefreshRunnable(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkScrollPosition();
    }
}
