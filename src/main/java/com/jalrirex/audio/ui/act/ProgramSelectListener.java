/*
 * Handles a pick in the live-list popup. Picking the current index only resumes playback if it is
 * stopped. Another position sends play command 4, sets play state 2 and jumps the broadcast view
 * there without animation before storing the new index. The popup closes either way.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.audio.list.BroadcastListPopup;

class ProgramSelectListener implements BroadcastListPopup.OnPopupItemSelectedListener {
    final AudioBroadcastActivity activity;

    ProgramSelectListener(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(LiveItemStruct item, int position) {
        if (position == activity.index) {
            if (!activity.playing) {
                activity.startPlayback();
            }
        } else {
            activity.sendPlayCommand(4);
            activity.updatePlayState(2);
            activity.broadcastView.setSmoothScroll(false);
            activity.broadcastView.scrollToPosition(position);
            activity.index = position;
        }
        activity.listPopup.dismiss();
    }
}
