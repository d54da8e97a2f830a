/*
 * Background task that takes one frame from a video URI and shows it in an ImageView;
 * displayAutoDetect starts it after setting a default image. doInBackground reads the frame with
 * MediaMetadataRetriever off the main thread, and onPostExecute puts the bitmap on the view on the
 * main thread.
 */
package com.jalrirex.app.base.image;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Description:视频帧任务
 */
class VideoFrameTask extends AsyncTask<String, Void, Bitmap>{
    final ImageLoader2 loader;
    final ImageView view;

    VideoFrameTask(ImageLoader2 loader, ImageView view) {
        this.loader = loader;
        this.view = view;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap = null;
        String uri = params[0];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The overload with a header map, empty here, accepts a network URL as well as a local
            // path.
            retriever.setDataSource(uri, new HashMap<String, String>());
            // getFrameAtTime with no time returns a frame of the retriever's choosing; any
            // exception leaves bitmap null.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // release runs in finally, so the retriever is freed even when setDataSource or
                // frame extraction throws.
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        try {
            // A null result is set as well, which clears the default image placed by
            // displayAutoDetect.
            view.setImageBitmap(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
