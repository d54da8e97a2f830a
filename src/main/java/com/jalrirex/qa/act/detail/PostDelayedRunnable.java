/*
 * Runnable that updateScrollAnchor posts with the delay returned by ListScrollHelper.
 */
package com.jalrirex.qa.act.detail;

class PostDelayedRunnable implements Runnable {
    PostDelayedRunnable(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
    }

    final DetailQaActivity activity;

    @Override
    public void run() {
    }
}
