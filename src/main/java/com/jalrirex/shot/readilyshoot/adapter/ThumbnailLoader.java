/*
 * Background task that finds a thumbnail for one video and hands it to the UI thread. It tries, in
 * order, a cached JPEG in the adapter's thumb dir named by the MD5 of the video URL, the
 * MediaStore thumbnail table (asking the system to generate an entry when none exists), and an
 * FFmpeg frame capture into that same cached file; if all fail it marks the video faild. Each
 * outcome is written into the Video and posted through ThumbnailSetter, which checks that the
 * ImageView still expects this URL. Interruption checks end the work without posting.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.jalrirex.shot.model.Video;
import com.galdavo.smallvideorecord2.FFMpegUtils;

import core.util.base.Logger;
import recorder.util.FileUtil;
import recorder.util.Md5Util;

import java.io.File;

class ThumbnailLoader implements Runnable {

    final VideoFolderAdapter owner;
    final Video video;
    final ImageView view;
    final String url;

    ThumbnailLoader(VideoFolderAdapter owner, Video video, ImageView view, String url) {
        this.owner = owner;
        this.video = video;
        this.view = view;
        this.url = url;
    }

    /**
     * Posts only when the video exists, the thread is not interrupted and a context is present;
     * the context is cast to Activity, so the owner must have been built with one.
     */
    private void postToUi() {
        if (video != null && !Thread.currentThread()
                .isInterrupted()) {
            if (owner.context != null) {
                ((Activity) owner.context).runOnUiThread(new ThumbnailSetter(this));
            }
        }
    }

    @Override public void run() {
        String urlMd5 = Md5Util.md5(url);

        // Naming by the URL's MD5 maps the same video to the same cached file on later runs.
        File thumbFile = new File(owner.thumbDir, urlMd5 + ".jpg");

        //读取指定的缩略图
        if (FileUtil.exists(thumbFile)) {
            video.thumb = thumbFile.getPath();
            postToUi();
            return;
        }

        ContentResolver cr = owner.context.getContentResolver();
        Cursor c;
        if (cr != null) {
            c = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    VideoFolderAdapter.thumbProjection, "video_id=" + video._id, null, null);
            if (c != null) {
                if (c.getCount() == 0) {
                    //到这一步，说明Android系统自带的没有足够东西，提示强制添加
                    //强制生成缩略图
                    try {
                        // The bitmap is requested only to make the system create and record a
                        // thumbnail; it is recycled at once and the table is queried again below.
                        Bitmap temp = MediaStore.Video.Thumbnails.getThumbnail(cr, video._id,
                                MediaStore.Video.Thumbnails.MINI_KIND, null);
                        if (temp != null) {
                            if (!temp.isRecycled()) {
                                temp.recycle();
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        // Failures here, OutOfMemoryError included, are only logged and the lookup
                        // carries on.
                        Logger.debug(e.toString());
                    } catch (Exception e) {
                        Logger.debug(e.toString());
                    }

                    c.close();
                    c = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                            VideoFolderAdapter.thumbProjection, "video_id=" + video._id, null, null);
                }

                //读到设置到微缩图
                if (c != null && c.moveToFirst()) {
                    String path = c.getString(0);
                    c.close();
                    // A row whose file is gone is skipped, falling through to the FFmpeg capture.
                    if (FileUtil.exists(path)) {
                        video.thumb = path;
                        postToUi();
                        return;
                    }
                }
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        }

        if (Thread.currentThread()
                .isInterrupted()) {
            return;
        }

        try {
            //截取缩略图
            Logger.debug("调用ffmpeg截屏");
            // The capture writes into thumbFile, so the next run for this URL hits the cache check
            // above.
            boolean sucess = FFMpegUtils.captureThumbnails(
                    url, thumbFile.getPath(), String.valueOf(video.orientation));

            if (sucess) {

                if (Thread.currentThread()
                        .isInterrupted()) {
                    return;
                }

                // Even on reported success the file must exist before its path is used.
                if (FileUtil.exists(thumbFile)) {
                    video.thumb = thumbFile.getPath();
                    postToUi();
                    return;
                }
            }

        } catch (Exception e) {
            Logger.debug(e.toString());
        }

        if (Thread.currentThread().isInterrupted()) {
            return;
        }

        // Marks failure so ThumbnailSetter shows the fallback picture instead of a path.
        video.faild = true;
        postToUi();
    }

}
