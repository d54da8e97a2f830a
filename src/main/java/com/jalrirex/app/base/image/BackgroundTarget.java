/*
 * Glide target that shows a loaded drawable as a View's background instead of as image content;
 * ImageLoader2.displayBackground creates it with the loader and the view.
 */
package com.jalrirex.app.base.image;

import android.os.Build;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Sets the loaded drawable as the view's background.
 */
class BackgroundTarget extends ViewTarget<View, com.bumptech.glide.load.resource.drawable.GlideDrawable>{
    final ImageLoader2 loader;

    BackgroundTarget(ImageLoader2 loader, View view) {
        super(view);
        this.loader = loader;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // setBackground exists only from API 16; older devices use setBackgroundDrawable instead.
        // The glideAnimation argument is not applied, so the background changes with no
        // transition.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(resource.getCurrent());
        }else {
            view.setBackgroundDrawable(resource.getCurrent());
        }
    }
}
