/*
 * Memory cache of decoded bitmaps keyed by path, whose entries are measured in kilobytes, so the
 * limit passed in is a kilobyte budget.
 */
package com.jalrirex.shot.readilyshoot.img.loader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String,Bitmap>{

    final ImageLoader2 loader;

    BitmapLruCache(ImageLoader2 loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    /**
     * Example: a 1000x1000 RGB_565 bitmap has 2000 row bytes, so 2000*1000/1024 = 1953 KB; bitmaps
     * under 1 KB count as zero.
     */
    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        //返回的是KB
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }
}
