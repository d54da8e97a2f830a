/*
 * Loads the image at imageUrl through ImageUtil with the activity's context, then hands the
 * resulting bitmap, whatever it is, to the activity's applyBlurredBitmap.
 */
package com.jalrirex.app.video.ui.act;

import android.graphics.Bitmap;

import com.jalrirex.app.common.util.ImageUtil;

/**
 * 加载图片线程
 */
class BitmapLoadRunnable implements Runnable {
    final VideoZBActivity activity;
    final String imageUrl;

    BitmapLoadRunnable(VideoZBActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageUtil.getBitmap(activity.context, imageUrl);
        activity.applyBlurredBitmap(bitmap);
    }
}
