/*
 * Handles a tap in one category grid. It snapshots the cell, appends the channel to the user
 * adapter with its last cell hidden, and posts ItemFlyRunnable to animate the move. The click
 * parameter view is the tapped cell; the field view is this listener's category group.
 */
package com.jalrirex.main.ui.view.popup;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.main.R;
import com.jalrirex.main.adapter.ChannelListAdapter;
import com.jalrirex.main.ui.view.ChannelOtherViewNew;

/**
 * Moves a selected channel from an additional-category grid into My channels.
 */
class OtherChannelClickListener implements AdapterView.OnItemClickListener {

    OtherChannelClickListener(ChannelPopup owner, ChannelOtherViewNew view) {
        this.owner = owner;
        this.view = view;
    }

    final ChannelPopup owner;
    final ChannelOtherViewNew view;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView imageView = owner.captureView(view);
        // The animating check makes a second tap during a flight do nothing; the flag is cleared
        // by FlyAnimationListener.
        if (imageView != null && !owner.animating) {
            owner.animating = true;
            TextView textView = view.findViewById(R.id.text_item);
            int[] location = new int[2];
            textView.getLocationOnScreen(location);
            ChannelEntity item = ((ChannelListAdapter) parent.getAdapter()).getItem(position);
            // The user grid's last cell stays hidden until onAnimationEnd reveals it, so the
            // channel appears to land there.
            owner.adapter.setLastItemVisible(false);
            owner.adapter.addItem(item);
            Handler handler = new Handler();
            ItemFlyRunnable runnable = new ItemFlyRunnable(this, imageView, location, item, position);
            // The delay lets the user grid lay out the new cell before ItemFlyRunnable reads its
            // position.
            handler.postDelayed(runnable, 50L);
        }
    }
}
