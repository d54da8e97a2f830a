/*
 * Moves the broadcast screen to a new station card once a swipe through the card list comes to
 * rest. The listener reads and writes the package-visible fields of AudioReportBroadcastView
 * directly: currentIndex, albumId and programId are all replaced from the settled card. It then
 * calls updateNavState and loadData. Only the idle scroll state has any effect.
 */
package com.jalrirex.audioreport.view;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.model.LiveItemStruct;

import core.util.base.Logger;

/**
 * Holds no state of its own; every change lands on the shared broadcastView fields.
 */
class BroadcastScrollListener extends RecyclerView.OnScrollListener {
    final AudioReportBroadcastView broadcastView;

    BroadcastScrollListener(AudioReportBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // When the list comes to rest, the first card that is fully visible becomes
                // current. NO_POSITION means no card is fully on screen, and in that case
                // nothing changes.
                int firstCompletelyVisibleItem = broadcastView.layoutManager.findFirstCompletelyVisibleItemPosition();
                if(firstCompletelyVisibleItem != RecyclerView.NO_POSITION){
                    Logger.debug("firstCompletelyVisibleItem : "+firstCompletelyVisibleItem);
                    broadcastView.currentIndex = firstCompletelyVisibleItem;
                    broadcastView.updateNavState();
                    // currentIndex is set just before this lookup, so the card read is the one now
                    // in view; it assumes liveItems has one entry for each adapter position.
                    LiveItemStruct curLiveItem = broadcastView.liveItems.get(broadcastView.currentIndex);
                    // albumId and programId already hold the new card's category and id by the
                    // time loadData runs on the next line.
                    broadcastView.albumId = curLiveItem.getCatid();
                    broadcastView.programId = curLiveItem.getId();
                    broadcastView.loadData();
                }
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
