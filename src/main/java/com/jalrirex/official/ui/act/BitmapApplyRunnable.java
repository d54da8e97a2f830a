/*
 * Shows a given bitmap in the activity's background image view, then sets that drawable's alpha to
 * 127 of 255, about half opacity.
 */
package com.jalrirex.official.ui.act;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class BitmapApplyRunnable implements Runnable {
    final OfficialMainActivity activity;
    final Bitmap bitmap;

    BitmapApplyRunnable(OfficialMainActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        activity.backgroundImage.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        activity.backgroundImage.getDrawable().setAlpha(127);
    }
}
