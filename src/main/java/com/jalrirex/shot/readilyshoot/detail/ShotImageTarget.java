/*
 * A Glide target that shows the loaded image in its own view and also reuses the same drawable as
 * a faint backdrop in the owner's background image.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class ShotImageTarget extends GlideDrawableImageViewTarget {

    final ShotDetailVpView owner;

    ShotImageTarget(ShotDetailVpView owner , ImageView view){
        super(view);
        this.owner = owner;
    }
    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The superclass call runs first so the main image view receives the drawable before it is
        // copied into the backdrop.
        super.onResourceReady(resource, glideAnimation);
        //根据图片设置半透明背景
        owner.bgImage.setImageDrawable(resource);
        // Drawable alpha runs from 0 to 255, so 50 gives about 20% opacity.
        owner.bgImage.getDrawable().setAlpha(50);
    }
}
