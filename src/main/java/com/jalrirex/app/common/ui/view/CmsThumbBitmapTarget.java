/*
 * Glide target that receives a CmsThumbView's thumbnail bitmap and chooses how to show it. When
 * the bitmap's aspect ratio differs from the view's, the background is set to fit-center and a
 * blurred background is loaded from the same URL with that bitmap. Otherwise the bitmap fills the
 * background with center-crop. On failure the thumb image shows the view's placeholder,
 * fit-centered if defaultFitCenter is set.
 */
package com.jalrirex.app.common.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CmsThumbBitmapTarget extends SimpleTarget<Bitmap> {
    final CmsThumbView thumbView;
    final String url;

    CmsThumbBitmapTarget(CmsThumbView cmsThumbView, String str){
        this.thumbView = cmsThumbView;
        this.url = str;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> prev) {
        if (thumbView.isAspectDifferent(bitmap.getWidth(), bitmap.getHeight())) {
            // 图片尺寸与封断尺寸不一致，做特殊处理
            thumbView.backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // 背景模糊效果
            thumbView.loadBlurBackground(url,bitmap);
        } else {
            // 图片尺寸于封断尺寸一致，直接定上去
            thumbView.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbView.backgroundImage.setImageBitmap(bitmap);
            // Resource id 0 clears the thumb image, so only the background bitmap is visible in
            // the matching-aspect case.
            thumbView.thumbImage.setImageResource(0);
        }

    }

    @Override
    public void onLoadFailed(Exception errorDrawable, Drawable item) {
        if (thumbView.defaultFitCenter) {
            // 设置图片自动适配，完整显示
            thumbView.thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        thumbView.thumbImage.setImageResource(thumbView.placeholderResId);
    }
}
