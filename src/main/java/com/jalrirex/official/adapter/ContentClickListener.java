/*
 * Forwards a row click to the ContentAdapter's listener, passing the clicked view and the position
 * captured when the row was bound.
 */
package com.jalrirex.official.adapter;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final int position;

    ContentClickListener(ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view, position);
    }
}
