package com.jalrirex.tipster.act.add;

import android.view.View;

import core.util.base.ObjectUtils;

/**
 * item click, forwarded only when a listener is set
 */

class GuardedRemoveClickListener implements View.OnClickListener {
    final SelectedPictureAdapter holder;
    final int position;

    GuardedRemoveClickListener(SelectedPictureAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is created. The click is dropped while no
        // pictureClickListener is set.
        if (ObjectUtils.isNotEmpty(holder.pictureClickListener)) {
            holder.pictureClickListener.onItemClick(v, position);
        }
    }
}
