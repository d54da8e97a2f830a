/*
 * Glide request listener for GatherItemHolder that makes the owner's shadowView visible once the
 * image is ready. Both callbacks return false, which in Glide's RequestListener means the event is
 * not consumed, so Glide still delivers the resource to the target or runs its own failure
 * handling.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final GatherItemHolder owner;

    ImageLoadListener(GatherItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        owner.shadowView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }
}
