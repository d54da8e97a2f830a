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
        // The position is fixed when the listener is created. removeListener is called without a
        // null check.
        holder.removeListener.onItemClick(v, position);
    }
}
