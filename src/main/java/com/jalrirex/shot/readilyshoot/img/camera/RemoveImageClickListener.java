/*
 * Deletes the path at the captured position from the adapter's list, refreshes all rows and
 * notifies the item-count listener. The full refresh rebinds every row, so each one captures its
 * new position.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.view.View;

class RemoveImageClickListener implements View.OnClickListener {

  final ImageAdapter adapter;
  final int position;

  RemoveImageClickListener(ImageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    adapter.urls.remove(position);
    adapter.notifyDataSetChanged();
    adapter.listener.onItemCountChanged();
  }
}
