/*
 * Converts a GIF, given as a local path or an http(s) URL, into an MPEG-TS clip for the edit
 * screen's player. doInBackground keeps a cache directory for each source, downloads remote GIFs
 * there as 0.gif, and runs ffmpeg to write temp.ts. onPreExecute hides the player and shows a
 * cancelable progress dialog whose listener holds this task. onPostExecute either loads the output
 * path into activity.videoPath and videoView, or shows the failure toast and finishes the
 * activity.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import android.app.ProgressDialog;
import android.view.View;

import com.jalrirex.app.common.util.StorageDirs;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.vrecorder.utils.FileChecker;
import com.jalrirex.shot.readilyshoot.vrecorder.utils.LogUtils;
import com.yixia.videoeditor.adapter.UtilityAdapter;
import com.yixia.weibo.sdk.api.HttpRequest;

import recorder.FfmpegArgs;
import recorder.util.FileUtil;
import recorder.util.Md5Util;
import core.util.base.ToastUtils;

import java.io.File;
import java.util.Locale;

class GifConvertTask extends BaseAsyncTask<Void, Void, File> {
    final VideoEditActivity activity;
    final String sourceUrl;

    GifConvertTask(VideoEditActivity activity, String sourceUrl) {
        this.activity = activity;
        this.sourceUrl = sourceUrl;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.videoContainer.setVisibility(View.GONE);
        ProgressDialog dialog = activity.createProgressDialog(activity.getString(R.string.record_camera_import_type_convert));
        if (dialog != null) {
            if (activity.progressWheel != null) {
                activity.progressWheel.startSpinning();
            }

            dialog.setCancelable(true);
            dialog.setOnCancelListener(new GifImportCancelListener(this));
        }
    }

    @Override
    protected File doInBackground(Void... params) {
        File dir = StorageDirs.getGifDir();
        // Naming the directory by the MD5 of the source string gives each source its own stable
        // cache directory across runs.
        String dirName = Md5Util.md5(sourceUrl);
        File cacheDir = new File(dir, dirName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File object = new File(cacheDir, "0.mp4");
        String file = sourceUrl;
        // 如果是URL地址，则从网络下载，并使用默认值生成
        if (file.startsWith("http://") || sourceUrl.startsWith("https://") || !FileChecker.isValidFile(sourceUrl)) {
            file = FileUtil.concatPath(cacheDir.getPath(), "0.gif");
            FileUtil.deleteFile(file);
            FileUtil.deleteFile(object);
            if (!FileUtil.checkFile(file)) {
                HttpRequest request = HttpRequest.get((CharSequence) sourceUrl);
                try {
                    request.receive(new File(file));
                } catch (Exception e) {
                    LogUtils.logError(e);
                }

                if (!FileUtil.checkFile(file)) {
                    file = sourceUrl;
                }
            }
        }
        // 已经转换成功
        else if (object.exists() && object.canRead() && object.length() > 0) {
            return object;
        }

        // ffmpeg -i input.gif -r 25 output.ts
        String tempFile = FileUtil.concatPath(cacheDir.getPath(), "temp.ts");
        // The path is placed inside double quotes in the command string, so a path containing a
        // quote is refused with null.
        if (file.indexOf('"') >= 0) {
            return null;
        }
        // The crop trims width and height down to multiples of 16 from the top-left corner, e.g. a
        // 250x131 GIF becomes 240x128; -r sets 25 frames per second and -b:v a 4m video bitrate.
        String cmd = String.format(Locale.US, "ffmpeg %s -i \"%s\" -vf \"crop=in_w-mod(in_w\\,16):in_h-mod(in_h\\,16):0:0\" -r %.2f %s -b:v 4m -f mpegts \"%s\"",
                FfmpegArgs.getLogArgs(), file, 25.0F, FfmpegArgs.getPixelFormatArgs(), tempFile);
        LogUtils.logNote("[ImportVideoActivity]gif-ts:" + cmd);
        int ret = UtilityAdapter.FFmpegRun("", cmd);
        // Any nonzero ffmpeg exit code yields null, which onPostExecute turns into the failure
        // toast.
        if (ret != 0) {
            return null;
        }
        return new File(tempFile);
    }

    @Override
    protected void onPostExecute(File outputFile) {
        super.onPostExecute(outputFile);

        if (activity.progressWheel != null) {
            activity.progressWheel.stopSpinning();
        }

        activity.dismissProgress();
        if (activity.isFinishing() || outputFile == null) {
            ToastUtils.show(activity, R.string.record_camera_import_gif_faild);
            activity.finish();
        } else {
            activity.videoContainer.setVisibility(View.VISIBLE);
            activity.videoPath = outputFile.getPath();
            activity.videoView.setVideoPath(activity.videoPath);
        }
    }
}
