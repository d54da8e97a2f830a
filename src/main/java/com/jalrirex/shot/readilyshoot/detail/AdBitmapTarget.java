/*
 * Glide target that waits for the ad bitmap to load, resizes the header's ad image to the bitmap's
 * aspect ratio, and then shows it.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class AdBitmapTarget extends SimpleTarget<Bitmap> {
    final DetailShotHeadView view;

    AdBitmapTarget(  DetailShotHeadView view){
        this.view=view;
    }
    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        int iw = bitmap.getWidth();
        int ih = bitmap.getHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.adImg.getLayoutParams();
        // The width set earlier by adjustAdHeight is kept and the height follows the bitmap ratio.
        // For example, a 730x200 bitmap in a 365 px wide slot gives a height of 100 px.
        params.height = (params.width * ih) / iw;
        view.adImg.setLayoutParams(params);
        view.adImg.setImageBitmap(bitmap);
    }
}
