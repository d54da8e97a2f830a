/*
 * Runs 50 ms after a category item is added to the user adapter. It flies the snapshot from the
 * tapped cell to the last visible user cell, then records the tapped position so the group adapter
 * can drop it when the flight ends.
 */
package com.jalrirex.main.ui.view.popup;

import android.widget.ImageView;

import com.jalrirex.app.common.model.ChannelEntity;

/**
 * Delays the fly animation when moving a channel from a category grid into My channels.
 */
class ItemFlyRunnable implements Runnable {

    ItemFlyRunnable(OtherChannelClickListener owner, ImageView imageView, int[] location, ChannelEntity item, int position) {
        this.owner = owner;
        this.imageView = imageView;
        this.location = location;
        this.item = item;
        this.position = position;
    }

    final OtherChannelClickListener owner;
    final ImageView imageView;
    final int[] location;
    final ChannelEntity item;
    final int position;

    @Override
    public void run() {
        try {
            int[] target = new int[2];
            // The child index is last minus first visible position, which picks the last visible
            // cell among the grid's children.
            owner.owner.userGridView.getChildAt(owner.owner.userGridView.getLastVisiblePosition()
                    - owner.owner.userGridView.getFirstVisiblePosition()).getLocationOnScreen(target);
            // Passing the category grid, not a DragGridNew, makes FlyAnimationListener remove the
            // item from this group.
            owner.owner.animateChannelMove(imageView, location, target, item, owner.view.gridView);
            // Runs before the 300 ms animation ends, so the position is set when onAnimationEnd
            // calls remove.
            owner.view.adapter.setRemovePosition(position);
        } catch (Exception e) {
            // A failure here leaves animating true, so later taps on either grid are ignored.
            e.printStackTrace();
        }
    }
}
