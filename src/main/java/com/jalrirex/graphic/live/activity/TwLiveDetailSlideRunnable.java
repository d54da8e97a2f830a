/*
 * Runnable posted 500 ms after a slide is picked: it sets videoType to 1 and playMode to 2, then
 * selects the slide whose index the screen holds when it runs.
 */
package com.jalrirex.graphic.live.activity;

/**
 * Deferred restart of slide playback after selection.
 */
class TwLiveDetailSlideRunnable implements Runnable {

    final TwLiveDetailSlideListener listener;

    TwLiveDetailSlideRunnable(TwLiveDetailSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.videoType = 1;
        listener.activity.playMode = 2;
        listener.activity.selectSlide(listener.activity.selectedSlideIndex);
    }
}
