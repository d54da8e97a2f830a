/*
 * Plays the item at the stored scrollToPos, then sets scrollToPos back to -1 so the saved position
 * is used only once.
 */
package com.jalrirex.app.video.ui.act;

class ResetPositionRunnable implements Runnable {
    final VideoPlayListActivity activity;

    ResetPositionRunnable(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playItemAt(activity.scrollToPos);
        activity.scrollToPos = -1;
    }
}
