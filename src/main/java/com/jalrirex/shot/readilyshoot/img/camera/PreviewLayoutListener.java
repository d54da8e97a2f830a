/*
 * One-shot layout listener that copies the preview's measured width and height into the fragment's
 * image info. It computes a padding from those values and stores the same amount as both top and
 * bottom padding. It unregisters itself after the first callback, so later layouts do not update
 * these values.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.os.Build;
import android.view.ViewTreeObserver;

@SuppressWarnings("deprecation") class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final CameraFragment fragment;

  PreviewLayoutListener(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onGlobalLayout() {
    int finalHeight, finalWidth;
    int extraPadding;

      finalWidth = fragment.preview.getWidth();
      finalHeight = fragment.preview.getHeight();
    fragment.imageInfo.previewWidth=finalWidth;
    fragment.imageInfo.previewHeight=finalHeight;
      // The size fields must be set first, because computePadding runs on the image info that was
      // just updated.
      extraPadding = fragment.imageInfo.computePadding();
    fragment.imageInfo.topPadding=extraPadding;
    fragment.imageInfo.bottomPadding=extraPadding;
    // Remove the global layout listener
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      fragment.preview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    } else {
      fragment.preview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
  }
}
