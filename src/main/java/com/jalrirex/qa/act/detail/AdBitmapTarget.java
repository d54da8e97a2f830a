/*
 * Sizes the header's ad image to the downloaded bitmap's aspect ratio and then shows it.
 * DetailQaHeadView.setAdData hands it to Glide as the target for the ad thumbnail.
 */
package com.jalrirex.qa.act.detail;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class AdBitmapTarget extends SimpleTarget<Bitmap> {
    AdBitmapTarget(DetailQaHeadView headView) {
        this.headView = headView;
    }

    final DetailQaHeadView headView;

    @Override
    public void onResourceReady(Bitmap paramBitmap, GlideAnimation<? super Bitmap> paramAnimation) {
        int imageWidth = paramBitmap.getWidth();
        int imageHeight = paramBitmap.getHeight();
        //按图片比例调整广告高度
        LinearLayout.LayoutParams imgLay = (LinearLayout.LayoutParams) headView.adImage.getLayoutParams();
        // Height is computed from the width already set by adjustAdSize, so the image keeps the
        // bitmap's ratio. The product is taken before the integer division, which truncates: a
        // width of 1000 with a 730x200 bitmap gives 200000 / 730 = 273.
        imgLay.height = imgLay.width * imageHeight / imageWidth;
        headView.adImage.setLayoutParams(imgLay);
        headView.adImage.setImageBitmap(paramBitmap);
    }
}
