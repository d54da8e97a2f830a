/*
 * Wraps a call to the activity's showCommentPopup in a Runnable, so opening the popup can be
 * scheduled for later.
 */
package com.jalrirex.tipster.act.detail;

class DetailRefreshTask implements Runnable {
    final TipsterDetailActivity activity;

    DetailRefreshTask(TipsterDetailActivity tipsterDetailActivity) {
        this.activity = tipsterDetailActivity;
    }
    @Override // java.lang.Runnable
    public void run() {
        this.activity.showCommentPopup();
    }
}
