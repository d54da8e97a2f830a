/*
 * Passes a tile click to the adapter's item listener with the position captured at bind time; the
 * adapter attaches it only when that listener is set.
 */
package com.jalrirex.qa.act.add;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {
    final PictureAdapter owner;
    final int position;

    ItemClickListener2(PictureAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onItemClick(view, position);
    }
}
