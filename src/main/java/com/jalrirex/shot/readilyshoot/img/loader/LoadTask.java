/*
 * Runs one request on a pool thread: it marks the request as loading, decodes the file and posts
 * the bitmap to the request's handler, then unmarks it and caches the result.
 */
package com.jalrirex.shot.readilyshoot.img.loader;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Message;

import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.shot.readilyshoot.img.storage.ScreenUtils;

class LoadTask implements Runnable {

    final ImageLoader2 loader;
    final ImageRequest request;
    final ImageLoader2.ResultHandler handler;

    LoadTask(ImageLoader2 loader, ImageRequest request, ImageLoader2.ResultHandler handler) {
        super();
        this.loader = loader;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        synchronized (loader.loadingRequests) {
            loader.loadingRequests.add(request);
        }
        Point point = request.getSize();
        // A missing size, or a zero width or height, falls back to the screen size.
        if (point == null || point.x == 0 || point.y == 0) {
            point = ScreenUtils.getScreenSize(BaseApplication.getInstance());
        }
        // Always decodes in non-HD mode, which adds extra downsampling.
        Bitmap bitmap = loader.decodeSampledBitmap(request.getPath(),point.x, point.y,false);
        Message msg = handler.obtainMessage();
        msg.obj = bitmap;
        // The message is posted before caching, so the callback may run before the bitmap is in
        // the cache.
        handler.sendMessage(msg);
        synchronized (loader.loadingRequests) {
            loader.loadingRequests.remove(request);
        }
        loader.cacheBitmap(request.getPath(),bitmap);
    }
}
