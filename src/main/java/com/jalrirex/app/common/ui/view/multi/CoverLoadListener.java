/*
 * Glide request listener for the big cover image. It makes the view's shadow overlay visible once
 * the image is ready; on failure the shadow is left as it was.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

/**
 *  大图加载回调
 */
class CoverLoadListener implements RequestListener<String, GlideDrawable> {

    final MultiLiveBigVideoView view;

    CoverLoadListener(MultiLiveBigVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
        view.shadowView.setVisibility(View.VISIBLE);
        // Returning false lets Glide set the drawable into the target itself.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }
}
