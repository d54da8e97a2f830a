/*
 * Deferred step posted by FullscreenChangeListener. It reapplies the activity's layout and
 * fullscreen state from the video view's vertical flag, reaching the activity through the
 * listener's own field.
 */
package com.jalrirex.graphic.live.activity;

class FullscreenToggleTask implements Runnable {

    final FullscreenChangeListener activity;

    FullscreenToggleTask(FullscreenChangeListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.applyLayoutState(!activity.activity.videoView.isVerticalVideo());
        activity.activity.videoView.setFullscreen(activity.activity.videoView.isVerticalVideo());
    }
}
