/*
 * Finds the newest video path off the main thread, then shows its thumbnail with rounded corners
 * on the pick-video button.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.os.AsyncTask;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.RoundedCornerTransform;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

/**
 * 在后台找到最新一个视频的缩略图，显示在"选择视频"按钮上
 */
class ThumbnailLoadTask extends AsyncTask<Void, Void, String> {
    final MediaRecorderActivity activity;

    ThumbnailLoadTask(MediaRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // findLatestVideoPath runs on the background thread.
            return activity.findLatestVideoPath(activity);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure an empty path is returned, and onPostExecute treats it as nothing to
            // show.
            return "";
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // Loading is skipped if the screen is closing, the button is absent, or the path is empty.
        if (activity.isFinishing() || activity.pickVideoButton == null || !ObjectUtils.isNotEmpty(path)) {
            return;
        }
        ImageLoader2.getInstance().displayWithTransform(activity, activity.pickVideoButton, path,
                R.drawable.ssp_btn_zhaopian_normal, new RoundedCornerTransform(activity, 6));
    }
}
