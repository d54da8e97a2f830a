/*
 * Passes a row tap and its bind-time position to PointRankAdapter's clickListener, which is read
 * at the moment of the click.
 */
package com.jalrirex.action.adapter;

import android.view.View;

class PointRankClickListener implements View.OnClickListener {
    final PointRankAdapter adapter;
    final int position;
    PointRankClickListener(PointRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(v, position);
    }
}
