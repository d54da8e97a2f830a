/*
 * Forwards a tap to the adapter's item click listener with the position captured when this
 * listener was created.
 */
package com.jalrirex.qa.view;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final QaListAdapter adapter;
    final int position;

    ImageClickListener(QaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, position);
    }
}
