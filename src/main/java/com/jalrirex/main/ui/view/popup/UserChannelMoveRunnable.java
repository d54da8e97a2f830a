/*
 * Runs 50 ms after a user channel is added back to its category. It flies the snapshot to the new
 * cell in that group grid and records the user-grid position for removal once the flight ends.
 */
package com.jalrirex.main.ui.view.popup;

import android.widget.ImageView;

import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.main.ui.view.ChannelOtherViewNew;

/**
 * Delays the fly-back animation when adding a user channel back to its group.
 */
class UserChannelMoveRunnable implements Runnable {

    UserChannelMoveRunnable(ChannelPopup owner, int index, ImageView imageView, int[] location, ChannelEntity item, int position) {
        this.owner = owner;
        this.index = index;
        this.imageView = imageView;
        this.location = location;
        this.item = item;
        this.position = position;
    }

    final ChannelPopup owner;
    final int index;
    final ImageView imageView;
    final int[] location;
    final ChannelEntity item;
    final int position;

    @Override
    public void run() {
        try {
            int[] target = new int[2];
            ((ChannelOtherViewNew) owner.otherChannelsLayout.getChildAt(owner.selectedGroupIndex)).gridView.getChildAt(index).getLocationOnScreen(target);
            // Passing userGridView, a DragGridNew, makes FlyAnimationListener remove the item from
            // the user adapter.
            owner.animateChannelMove(imageView, location, target, item, owner.userGridView);
            // Stored before the 300 ms animation ends, so the user adapter's remove call in
            // onAnimationEnd uses this position.
            owner.adapter.setRemovePosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
