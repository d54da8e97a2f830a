/*
 * Glide request listener for a banner item image that hides the given play view when the image
 * fails to load.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

/**
 * item加载图片回调
 */
class BannerLoadListener implements RequestListener<String, GlideDrawable> {
    final CustomBanner banner;
    final View playView;

    BannerLoadListener(CustomBanner banner, View playView) {
        this.banner = banner;
        this.playView = playView;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false lets Glide put the loaded image into the target as usual.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        playView.setVisibility(View.GONE);
        // Returning false still lets Glide apply its own error handling, such as an error
        // drawable, after the play view is hidden.
        return false;
    }
}
