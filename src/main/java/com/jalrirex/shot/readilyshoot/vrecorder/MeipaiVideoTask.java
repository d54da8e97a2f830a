/*
 * Resolves a media page URL to a direct .mp4 address and hands it to the edit screen's player.
 * doInBackground fetches the page source only when the URL contains the media-page marker checked
 * below, and returns null otherwise. onPostExecute sets the found address as activity.videoPath
 * and as videoView's source, or shows the import-failure toast and finishes. onPreExecute hides
 * the player and makes any created progress dialog cancelable, with a listener that holds this
 * task.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.app.ProgressDialog;
import android.view.View;

import com.jalrirex.shot.R;

import core.util.base.StringUtils;
import core.util.base.ToastUtils;

class MeipaiVideoTask extends BaseAsyncTask<Void, Void, String> {
    final String sourceUrl;
    final VideoEditActivity activity;

    MeipaiVideoTask(VideoEditActivity activity, String sourceUrl) {
        this.activity = activity;
        this.sourceUrl = sourceUrl;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.videoContainer.setVisibility(View.GONE);
        ProgressDialog dialog = activity.createProgressDialog(activity.getString(R.string.video_layout_loading));
        // When createProgressDialog returns null, neither the spinner nor the cancel listener is
        // set up.
        if (dialog != null) {
            if (activity.progressWheel != null) {
                activity.progressWheel.startSpinning();
            }

            dialog.setCancelable(true);
            dialog.setOnCancelListener(new MeipaiImportCancelListener(this));
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        if (sourceUrl.indexOf("meipai.com/media/") > -1) {
            String value = VideoEditActivity.fetchPageSource(sourceUrl);
            if (StringUtils.isNotEmpty(value)) {
                value = StringUtils.substringBetween(value, "data-video=\"", "\"");
                // Only an extracted data-video value ending in .mp4 is accepted; an empty or
                // different value falls through to null.
                if (StringUtils.isNotEmpty(value) && value.endsWith(".mp4")) {
                    return value;
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String value) {
        super.onPostExecute(value);

        if (activity.progressWheel != null) {
            activity.progressWheel.stopSpinning();
        }

        activity.dismissProgress();
        if (activity.isFinishing() || !StringUtils.isNotEmpty(value)) {
            ToastUtils.show(activity, R.string.record_camera_import_video_faild);
            activity.finish();
        } else {
            activity.videoContainer.setVisibility(View.VISIBLE);
            activity.videoPath = value;
            activity.videoView.setVideoPath(activity.videoPath);
        }
    }
}
