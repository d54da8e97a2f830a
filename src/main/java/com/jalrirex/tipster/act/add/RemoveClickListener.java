package com.jalrirex.tipster.act.add;

import android.view.View;

/**
 * remove click
 */

class RemoveClickListener implements View.OnClickListener {
    final SelectedPictureAdapter holder;
    final int position;

    RemoveClickListener(SelectedPictureAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is created. listener is called without a
        // null check.
        holder.listener.onItemClick(v, position);
    }
}
