/*
 * Flips FFmpegPreviewActivity between portrait and landscape by requesting the opposite of the
 * current configuration.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

/**
 * 横竖屏切换
 */
class OrientationClickListener implements View.OnClickListener {
    final FFmpegPreviewActivity activity;

    OrientationClickListener(FFmpegPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any orientation other than landscape, including undefined, leads to a landscape request.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
