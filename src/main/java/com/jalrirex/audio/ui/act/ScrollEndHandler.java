/*
 * Runs when the broadcast view's scroll stops: re-enables the next and previous controls and wraps
 * activity.index back into range.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.audio.record.AudioBroadcastView;

import core.util.base.Logger;

class ScrollEndHandler implements AudioBroadcastView.ScrollEndListener {
    final AudioBroadcastActivity activity;

    ScrollEndHandler(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollEnd() {
        Logger.debug("onScrollEnd enable click");
        activity.setNextEnabled(true);
        activity.setPreviousEnabled(true);
        // Wrap the index around the ends of the list
        if (activity.index == activity.itemList.size()) {
            activity.index = 0;
        } else if (activity.index < 0) {
            activity.index = activity.itemList.size() - 1;
        }
    }
}
