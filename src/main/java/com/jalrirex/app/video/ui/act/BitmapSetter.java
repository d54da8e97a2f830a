package com.jalrirex.app.video.ui.act;

import android.graphics.Bitmap;

/** Sets the bitmap on the background image at half opacity */
class BitmapSetter implements Runnable {
    final VideoZBActivity activity;
    final Bitmap bitmap;

    BitmapSetter(VideoZBActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public void run() {
        activity.actBgImage.setImageBitmap(bitmap);
        // getDrawable() returns the drawable set on the line above, so alpha must be applied after
        // it; 127 is about half of 255.
        activity.actBgImage.getDrawable().setAlpha(127);
    }
}
