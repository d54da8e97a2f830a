/*
 * Click listener for one adapter row that passes clicks on to the adapter's listener, together
 * with the position captured when this listener was created.
 */
package com.jalrirex.tipster.view;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {

    final TipsterListAdapter adapter;
    final int position;

    AdapterItemClickListener(TipsterListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view,position);
    }
}
