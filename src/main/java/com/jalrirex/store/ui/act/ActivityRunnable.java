package com.jalrirex.store.ui.act;

/**
 * Calls showSharePopup on the activity. It keeps the activity reachable for as long as the
 * runnable is held.
 */
class ActivityRunnable implements Runnable {
    final NXLQCGActivity activity;

    ActivityRunnable(NXLQCGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSharePopup();
    }
}
