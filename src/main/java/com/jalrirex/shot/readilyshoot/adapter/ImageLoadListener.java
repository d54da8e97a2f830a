/*
 * Receives bitmaps that ImageGridAdapter's loader finishes later. Each one goes on the image view
 * under adapter.emptyView whose tag equals the loaded path, and is skipped when it is null or no
 * view carries that tag.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalrirex.shot.readilyshoot.img.loader.ImageLoader2;

class ImageLoadListener implements ImageLoader2.Callback2  {
    final ImageGridAdapter adapter;

    ImageLoadListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String viewTag) {
        // 根据tag找到对应的View
        ImageView imageView = (ImageView) adapter.emptyView.findViewWithTag(viewTag);
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
