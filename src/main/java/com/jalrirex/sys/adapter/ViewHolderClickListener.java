/*
 * Passes a click on an official-account row to the adapter's item click listener, along with the
 * position captured when the row was bound.
 */
package com.jalrirex.sys.adapter;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
    final MixedListAdapter adapter;
    final int position;

    ViewHolderClickListener(MixedListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
