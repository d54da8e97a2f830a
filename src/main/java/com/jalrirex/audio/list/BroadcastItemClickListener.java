/*
 * Forwards a list row click to the AudioBroadcastListView's selection listener with the item at
 * that position. It does nothing when no listener is set and does not change which item is marked
 * as playing.
 */
package com.jalrirex.audio.list;

import android.view.View;
import android.widget.AdapterView;

import core.util.base.ObjectUtils;

class BroadcastItemClickListener implements AdapterView.OnItemClickListener {

    final AudioBroadcastListView view;

    BroadcastItemClickListener(AudioBroadcastListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ObjectUtils.isNotEmpty(this.view.listener)) {
            // The position indexes the view's items list, which is the same list the adapter
            // displays, so the clicked row and the item match.
            this.view.listener.onItemSelected(this.view.items.get(position), position);
        }
    }

}
