/*
 * Fetches the bitmap at url through ImageUtil and passes a non-empty result, together with the
 * background image view, to the activity's blurInto; an empty result leaves the background as it
 * was.
 */
package com.jalrirex.official.ui.act;

import android.graphics.Bitmap;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.util.ImageUtil;

class BitmapLoadRunnable implements Runnable {
    final OfficialMainActivity activity;
    final String url;

    BitmapLoadRunnable(OfficialMainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {

        Bitmap bitmap = ImageUtil.getBitmap(activity.context, url);
        if (ObjectUtils.isNotEmpty(bitmap)) {
            activity.blurInto(bitmap, activity.backgroundImage);
        }
    }
}
