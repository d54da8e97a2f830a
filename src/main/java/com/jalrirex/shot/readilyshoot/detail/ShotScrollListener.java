/*
 * Tracks which shot detail row is playing as the RecyclerView scrolls. Each scroll sets
 * playingPosition to the first visible item. When scrolling stops, that row becomes
 * currentPosition, its stats are shown, and videos in the adjacent rows are released.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.shot.model.AticleBean;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 功能描述：RecyclerView 滚动监听
 */
class ShotScrollListener extends RecyclerView.OnScrollListener {

    private final ShotDetailActivity activity;

    ShotScrollListener(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Logger.debug("recyclerView 滚动停止");
                AticleBean item = activity.articleList.get(activity.playingPosition);
                // Stats refresh only when the settled row differs from the last one.
                if (activity.currentPosition != activity.playingPosition) {
                    activity.currentPosition = activity.playingPosition;
                    activity.showCurrentStats();
                }
                // Neighbours are released only inside the list bounds. For example, with
                // playingPosition 4 in ten items, holders 3 and 5 are released, and at 0 only
                // holder 1 is. Rows that are not laid out return null and are skipped.
                if (activity.playingPosition - 1 >= 0) {
                    ShotViewHolder viewHolder = (ShotViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(activity.playingPosition - 1);
                    if (ObjectUtils.isNotEmpty(viewHolder)) {
                        viewHolder.releaseVideo();
                    }
                }
                if (activity.playingPosition + 1 < activity.articleList.size()) {
                    ShotViewHolder viewHolder = (ShotViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(activity.playingPosition + 1);
                    if (ObjectUtils.isNotEmpty(viewHolder)) {
                        viewHolder.releaseVideo();
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                Logger.debug("recyclerView 手指拖动");
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Logger.debug("recyclerView 惯性滚动");
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A row counts as playing as soon as it is the top visible one.
        activity.playingPosition = activity.layoutManager.findFirstVisibleItemPosition();
    }
}
