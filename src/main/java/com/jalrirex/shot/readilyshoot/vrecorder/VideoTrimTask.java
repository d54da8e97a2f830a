/*
 * Cuts a segment out of the activity's video with FFmpeg and opens a preview of the result.
 * onPreExecute tells the activity trimming started; doInBackground waits for the trim view to
 * settle, builds a stream-copy command from startMillis and the view's selected duration, and runs
 * it. onPostExecute reports the end and, if the command returned 0 and the activity is not
 * finishing, starts the preview for a result, otherwise shows a failure toast.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.jalrirex.app.common.videorecode.util.VideoFileUtil;
import com.jalrirex.shot.R;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import core.util.base.Logger;
import recorder.AppSettings;
import recorder.FfmpegArgs;
import core.util.base.ToastUtils;

import java.io.File;
import java.util.Locale;

/**
 * 裁剪转码任务
 * 
 */
class VideoTrimTask extends BaseAsyncTask<Void, Void, Boolean> {
	final VideoEditActivity activity;
	final int startMillis;

	VideoTrimTask(VideoEditActivity activity, int startMillis) {
		this.activity = activity;
		this.startMillis = startMillis;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.onTrimStart();
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		// Polls every half second until the trim view is idle, so the duration read below is
		// final; there is no timeout.
		while (activity.trimView.isBusy()) {
			SystemClock.sleep(500);
		}
		// A rotation of 0 or less is read from the file's metadata and stored on the activity.
		if (activity.rotation <= 0)
			activity.rotation = UtilityAdapter.VideoGetMetadataRotate(activity.videoPath);
		
		// Output goes into the video directory with a fixed prefix on the source file name, and
		// any earlier file at that path is deleted first so FFmpeg does not meet an existing
		// output.
		activity.outputPath = AppSettings.getVideoDir() + "yasuo" + VideoFileUtil.getFileName(activity.videoPath);
		
		final File file = new File(activity.outputPath);
		if (file.exists()) {
			file.delete();
		}
		// Times are in seconds with one decimal: startMillis 12340 and a 5000 ms selection give
		// -ss 12.3 -t 5.0; Locale.US keeps the decimal point a dot. Copying both streams avoids
		// re-encoding.
		String result = String.format(Locale.US, "ffmpeg %s -i \"%s\" -ss %.1f -t %.1f -vcodec copy -acodec copy  \"%s\"",
				FfmpegArgs.getLogArgs(),
				activity.videoPath, 
				startMillis/1000f, 
				activity.trimView.getVideoTime()/1000f,
				activity.outputPath);
		Logger.debug("cmd=="+result);
		return UtilityAdapter.FFmpegRun("", result) == 0;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.onTrimFinish();
		if (activity.isFinishing())
			return;
		if (result) {
			Intent intent = new Intent(activity, FFmpegPreviewActivity.class);
			// The incoming extras are reused so the preview receives them along with the output
			// path.
			Bundle extras = activity.getIntent().getExtras();
			if (extras == null)
				extras = new Bundle();
			extras.putString("path", activity.outputPath);
			intent.putExtras(extras);
			intent.putExtra("type", 3);
			activity.startActivityForResult(intent, 3);
		} else {
			ToastUtils.show(activity, R.string.video_transcoding_faild);
		}
	}
}
