package com.jalrirex.official.ui.act;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Shows the loaded image in its own view and also puts it on backgroundImageOther at about half
 * opacity.
 */
class HeaderImageTarget extends GlideDrawableImageViewTarget {

    final OfficialMainActivity activity;

    HeaderImageTarget(OfficialMainActivity activity, ImageView imageViewTarget) {
        super(imageViewTarget);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        // The super call displays the image in the target view. A separate copy of the drawable is used
        // for the second view.
        super.onResourceReady(resource, transition);
        activity.backgroundImageOther.setImageDrawable(resource.getConstantState().newDrawable().mutate());
        activity.backgroundImageOther.getDrawable().setAlpha(128);
    }
}
