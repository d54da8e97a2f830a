/*
 * Keeps the selected group tab in step with scrolling of the channel grid. After each scroll it
 * compares the first visible position with the header positions stored in groupPositions.
 */
package com.jalrirex.shot.readilyshoot;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 频道列表滚动监听器
 */
class ChannelScrollListener extends RecyclerView.OnScrollListener {

    private final ChannelListActivity channelActivity;

    ChannelScrollListener(ChannelListActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // layout manager throws.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = lm.findFirstVisibleItemPosition();
        // groupPositions is indexed like the group tabs. A tab is selected only when its header is
        // exactly the first visible item: with [0, 5, 12], reaching position 5 selects tab 1, and
        // positions 6 to 11 keep tab 1 selected.
        for (int i = 0; i < channelActivity.groupPositions.size(); i++) {
            if (position == channelActivity.groupPositions.get(i)) {
                ChannelListActivity.selectGroup(channelActivity, i);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
