/*
 * Forwards a row tap to the adapter's clickListener, together with the position fixed when the row
 * was bound.
 */
package com.jalrirex.action.adapter;

import android.view.View;

class LastPointRankClickListener implements View.OnClickListener {
    final LastPointRankAdapter adapter;
    final int position;
    LastPointRankClickListener(LastPointRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(v, position);
    }
}
