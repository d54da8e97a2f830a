/*
 * A click handler that forwards a row's fixed position and clicked view to the adapter's listener.
 */
package ui.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final AudioListAdapter adapter;
    final int position;

    PositionClickListener(AudioListAdapter listAdapter, int position) {
        this.adapter = listAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
