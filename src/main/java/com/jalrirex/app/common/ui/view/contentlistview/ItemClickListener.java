/*
 * Forwards a click to the owner's listener with the position captured at construction; the
 * listener is read at click time and must be set by then.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ContentListAdapter2 owner;
    final int position;

    ItemClickListener(ContentListAdapter2 owner1, int position1) {
        owner = owner1;
        position = position1;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(v, position);
    }
}
