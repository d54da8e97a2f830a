/*
 * Jumps the broadcast card list to the station picked in the list popup, updates navigation and
 * closes the popup.
 */
package com.jalrirex.audioreport.view;

import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.audio.list.BroadcastListPopup;

class ListItemSelectListener implements BroadcastListPopup.OnPopupItemSelectedListener {
    final AudioReportBroadcastView broadcastView;

    ListItemSelectListener(AudioReportBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    @Override
    public void onItemSelected(LiveItemStruct item, int position) {

        broadcastView.layoutManager.scrollToPosition(position);
        // Set right after the scroll and before updateNavState, so the navigation state reflects
        // the picked card.
        broadcastView.currentIndex = position;
        broadcastView.updateNavState();
        broadcastView.playListPopup.dismiss();
    }
}
