/*
 * Handles taps on the group tabs of ChannelListActivity. It marks the tapped group as selected and
 * scrolls the channel grid so that the group's header item sits at the top.
 */
package com.jalrirex.shot.readilyshoot;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.shot.model.ChannelGroupBean;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * 频道分类项点击监听器
 */
class ChannelItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {

    private final ChannelListActivity channelActivity;

    ChannelItemClickListener(ChannelListActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        ChannelGroupBean clickGroup = channelActivity.groups.get(position);
        // Tapping the group that is already selected does nothing, so there is no reselect and no
        // scroll.
        if (clickGroup.isSelected()) {
            return;
        }
        ChannelListActivity.selectGroup(channelActivity, position);

        int targetPosition;
        // indexOf looks up the group object in channelItems, the flat list that mixes group
        // headers and type items, so it finds the header's grid position rather than the tab
        // index; the first tab always goes to the top.
        if (position == 0) {
            targetPosition = 0;
        } else {
            targetPosition = channelActivity.channelItems.indexOf(clickGroup);
        }
        // An offset of 0 aligns the target item with the top edge of the grid.
        channelActivity.channelLayoutManager.scrollToPositionWithOffset(targetPosition, 0);
    }
}
