/*
 * Opens the image browser on the tapped thumbnail. It passes the adapter's full path list, the
 * tapped index and a type value of 1.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.Intent;
import android.view.View;

import com.jalrirex.shot.readilyshoot.img.ImageBrowseStrActivity;

class OpenImageClickListener implements View.OnClickListener {

  final ImageAdapter adapter;
  final int position;

  OpenImageClickListener(ImageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {

    // The position was captured at bind time and can be past the end after removals. A tap with an
    // out-of-range position does nothing.
    if(position<adapter.urls.size()) {
      Intent in = new Intent(adapter.context, ImageBrowseStrActivity.class);
      in.putExtra("extra_index", position);
      in.putExtra("type", 1);
      in.putExtra("data", adapter.urls);
      in.putExtra("extra_index", position);
      adapter.context.startActivity(in);
    }
  }
}
