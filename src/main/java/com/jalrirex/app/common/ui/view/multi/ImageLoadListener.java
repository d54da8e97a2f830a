/*
 * Glide request listener for a MultiLiveBigView image: a successful load makes that view's shadow
 * overlay visible.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {

  final MultiLiveBigView view;

  ImageLoadListener(MultiLiveBigView view) {
    this.view = view;
  }

  @Override
  public boolean onResourceReady(GlideDrawable resource, String model,
      Target<GlideDrawable> target, boolean isFromMemoryCache,
      boolean isFirstResource) {
    view.shadowView.setVisibility(View.VISIBLE);
    // Returning false lets Glide still place the drawable into the target.
    return false;
  }

  @Override
  public boolean onException(Exception e, String model,
      Target<GlideDrawable> target, boolean isFirstResource) {
    // False leaves failure handling to Glide's default path.
    return false;
  }
}
