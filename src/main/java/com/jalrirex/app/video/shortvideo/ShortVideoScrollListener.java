/*
 * When scrolling comes to rest, selects the first fully visible row through the activity, but only
 * when it differs from currentPosition.
 */
package com.jalrirex.app.video.shortvideo;

import android.support.v7.widget.RecyclerView;

import core.util.base.Logger;

class ShortVideoScrollListener extends RecyclerView.OnScrollListener {
    private final VideoBigListActivity activity;

    ShortVideoScrollListener(VideoBigListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Logger.debug("SCROLL_STATE_IDLE selected item");

            int firstVisibleItem = activity.layoutManager.findFirstCompletelyVisibleItemPosition();
            // NO_POSITION means no row is fully visible; the size check skips positions beyond
            // contentList.
            if (firstVisibleItem != RecyclerView.NO_POSITION
                    && firstVisibleItem < activity.contentList.size()) {
                if (activity.currentPosition != firstVisibleItem) {
                    // This lookup returns null when no holder is bound at that position;
                    // selectItem receives it as is.
                    RecyclerView.ViewHolder vh = activity.recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
                    activity.selectItem(vh, firstVisibleItem);
                }
            }
        }
    }
}
