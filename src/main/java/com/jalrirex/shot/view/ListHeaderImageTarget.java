/*
 * Glide target for the list header image: once loading finishes, the default ImageView target
 * applies the drawable, and it is then also set on topImage.
 */
package com.jalrirex.shot.view;

import android.widget.ImageView;

class ListHeaderImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final ReadilyShotListHeaderView header;

    ListHeaderImageTarget(ReadilyShotListHeaderView header, ImageView imageView) {
        super(imageView);
        this.header = header;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
        super.onResourceReady(resource, transition);
        header.topImage.setImageDrawable(resource);
        // Alpha 128 of 0–255 draws the header image at about half opacity.
        header.topImage.getDrawable().setAlpha(128);
    }
}
