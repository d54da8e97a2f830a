/*
 * Describes one image load: the file path, the wanted size and the callback for the result.
 */
package com.jalrirex.shot.readilyshoot.img.loader;

import android.graphics.Point;

/**
 *
 *  图片请求
 */
public class ImageRequest {

    private String path = "";
    private Point size = null;
    private ImageLoader2.Callback2 callback = null;

    public ImageRequest(String path, Point size, ImageLoader2.Callback2 callback) {
        super();
        this.path = path;
        this.size = size;
        this.callback = callback;
    }

    public ImageLoader2.Callback2 getCallback() {
        return callback;
    }

    public String getPath() {
        return path;
    }

    public Point getSize() {
        return size;
    }

    /**
     * Equality compares only the path and requires the exact ImageRequest class, so list lookups
     * in ImageLoader2 treat any two requests for the same file as one, whatever their size or
     * callback.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        Class<?> clazz = o.getClass();
        if (ImageRequest.class != clazz) {
            return false;
        }
        ImageRequest other = (ImageRequest) o;
        return path.equals(other.path);
    }

    @Override
    public String toString() {
        return "ImageRequest [mPath=" + path + ", mSize=" + size;
    }

}
