/*
 * Delayed task posted by updateCommentScroll when the scroll offset is positive.
 */
package com.jalrirex.shot.readilyshoot.detail;

class PendingRunnable implements Runnable {

    final DetailShotActivity activity;

    PendingRunnable(DetailShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
