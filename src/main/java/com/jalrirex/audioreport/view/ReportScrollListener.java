/*
 * Plays the audio report card that comes to rest fully in view after a scroll. The other scroll
 * states are only logged.
 */
package com.jalrirex.audioreport.view;

import android.support.v7.widget.RecyclerView;

import core.util.base.Logger;

class ReportScrollListener extends RecyclerView.OnScrollListener {
    final AudioReportView audioReportView;

    ReportScrollListener(AudioReportView audioReportView) {
        this.audioReportView = audioReportView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView,
                                     int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                int firstCompletelyVisibleItem = audioReportView.layoutManager.findFirstCompletelyVisibleItemPosition();
                // The new card must be a real position, inside items and different from
                // currentIndex, so settling back on the same card does not restart playback.
                if (firstCompletelyVisibleItem != RecyclerView.NO_POSITION && firstCompletelyVisibleItem < audioReportView.items.size()
                        && audioReportView.currentIndex != firstCompletelyVisibleItem) {
                    audioReportView.currentIndex = firstCompletelyVisibleItem;
                    audioReportView.playCurrent();
                }
                break;
            // Dragging and settling only log; playback changes wait for the idle state.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                Logger.debug("recyclerView 手指拖动");
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Logger.debug("recyclerView 惯性滚动");
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView,
                           int dx,
                           int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
