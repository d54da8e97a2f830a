/*
 * Runnable that scrolls the detail screen's control scroll view to its bottom, letting the scroll
 * be posted and run later.
 */
package com.jalrirex.graphic.live.activity;

import android.widget.ScrollView;

/**
 * Scrolls the scroll view to the bottom.
 */
class TwLiveDetailScrollTask2 implements Runnable {

    final TwLiveDetailActivity activity;

    TwLiveDetailScrollTask2(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.controlScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
