/*
 * Glide target paired with a bitmap already in hand, which always goes into the view's background
 * image. When the drawable loads, it is shown center-cropped in the thumb image on top. On failure
 * the thumb instead shows the drawable Glide passes in, with fit-center applied only when the
 * view's defaultFitCenter flag is set.
 */
package com.jalrirex.app.common.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CmsThumbDrawableTarget extends SimpleTarget<GlideDrawable> {
    final CmsThumbView thumbView;
    final Bitmap thumbBitmap;

    CmsThumbDrawableTarget(CmsThumbView cmsThumbView, Bitmap bitmap){
        this.thumbView = cmsThumbView;
        this.thumbBitmap = bitmap;
    }
    @Override
    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> prev) {
        thumbView.backgroundImage.setImageBitmap(thumbBitmap);
        // Resetting to center-crop undoes any fit-center left on the same thumb image by an
        // earlier failure.
        thumbView.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbView.thumbImage.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        if (thumbView.defaultFitCenter) {
            // 设置图片自动适配，完整显示
            thumbView.thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // On failure the background keeps the given bitmap and the thumb shows the error placeholder.
        thumbView.backgroundImage.setImageBitmap(thumbBitmap);
        thumbView.thumbImage.setImageDrawable(drawable);
    }
}
