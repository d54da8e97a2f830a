/*
 * A Runnable that calls the detail activity's showCommentPopup when run, so opening the popup can
 * be scheduled.
 */
package com.jalrirex.tipster.act.detail;

class JnDetailRefreshTask implements Runnable {
    final JnTipsterDetailActivity activity;

    JnDetailRefreshTask(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }
    @Override // java.lang.Runnable
    public void run() {
        this.activity.showCommentPopup();
    }
}
