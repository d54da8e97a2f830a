/*
 * Posted after a list request ends; plays the first visible video, then restarts the activity's
 * autoplay helper.
 */
package com.jalrirex.app.video.shortvideo;

class RefreshDoneRunnable implements Runnable {
    private final ConListResponseCallback owner;

    RefreshDoneRunnable(ConListResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.playFirstVisible();
        owner.activity.videoAutoPlayHelper.startAutoPlay();
    }
}
