/*
 * Request listener that ImageLoader2.displayResourceImage attaches when a drawable resource is
 * loaded as a GIF. On success it casts the result to GifDrawable and reads its frame count without
 * keeping it. Neither callback consumes the event, so Glide still updates the target itself.
 */
package com.jalrirex.app.base.image;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GifStartListener implements RequestListener<Integer, com.bumptech.glide.load.resource.drawable.GlideDrawable>{
    final ImageLoader2 loader;

    GifStartListener(ImageLoader2 loader) {
        this.loader = loader;
    }

    /**
     * The resource must be a com.bumptech.glide.load.resource.gif.GifDrawable. Any other type throws
     * ClassCastException here, outside any catch.
     */
    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, Integer model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        ((com.bumptech.glide.load.resource.gif.GifDrawable)resource).getFrameCount();
        // Returning false lets Glide pass the resource on to the target, so the view still gets
        // the image.
        return false;
    }

    @Override
    public boolean onException(Exception e, Integer model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        // False leaves failure handling to Glide, which hands the error drawable, if any, to the
        // target.
        return false;
    }
}
