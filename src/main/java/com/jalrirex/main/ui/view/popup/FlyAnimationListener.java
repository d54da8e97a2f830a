/*
 * Finishes a channel move started by ChannelPopup: it removes the flying snapshot, finds the
 * category group by cate_id, reveals the destination's hidden last cell and removes the channel
 * from the source adapter, then clears the animating flag.
 */
package com.jalrirex.main.ui.view.popup;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.model.RssInfo;
import com.jalrirex.main.ui.view.ChannelOtherViewNew;
import com.jalrirex.main.ui.view.DragGridNew;

/**
 * Refreshes grids after the channel fly animation completes.
 */
class FlyAnimationListener implements Animation.AnimationListener {

    FlyAnimationListener(ChannelPopup owner, ViewGroup container, View itemView, ChannelEntity channel, GridView gridView) {
        this.owner = owner;
        this.container = container;
        this.itemView = itemView;
        this.channel = channel;
        this.gridView = gridView;
    }

    final ChannelPopup owner;
    final ViewGroup container;
    final View itemView;
    final ChannelEntity channel;
    final GridView gridView;

    @Override
    public void onAnimationStart(Animation animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the snapshot is removed; the overlay container it sat in stays in the decor view.
        container.removeView(itemView);

        // Recomputed here because a move that starts in a category grid never sets
        // selectedGroupIndex; if no cate_id matches, the previous value stays.
        for (int i = 0; i < owner.rssChannels.size(); i++) {
            if (owner.rssChannels.get(i).getCate_id().equals(channel.getCate_id())) {
                owner.selectedGroupIndex = i;
                break;
            }
        }

        // A DragGridNew source means the channel left the user grid. The group reveals its new
        // cell, and the user adapter drops the item at the position its runnable stored with
        // setRemovePosition.
        if (gridView instanceof DragGridNew) {
            ((ChannelOtherViewNew) owner.otherChannelsLayout.getChildAt(owner.selectedGroupIndex)).adapter.setLastItemVisible(true);
            ((ChannelOtherViewNew) owner.otherChannelsLayout.getChildAt(owner.selectedGroupIndex)).adapter.notifyDataSetChanged();
            owner.adapter.remove();
        } else {
            // The category-to-user case: the user grid reveals its new last cell, and the group
            // adapter removes the tapped position.
            owner.adapter.setLastItemVisible(true);
            owner.adapter.notifyDataSetChanged();
            ((ChannelOtherViewNew) owner.otherChannelsLayout.getChildAt(owner.selectedGroupIndex)).adapter.remove();
        }

        owner.animating = false;
    }
}
