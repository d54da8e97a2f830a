/*
 * Cycles the fragment's flash mode through auto, on, off and back to auto on each click. It then
 * refreshes the icon and pushes the new mode to the camera.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.hardware.Camera;
import android.view.View;

class FlashModeClickListener implements View.OnClickListener {

  final CameraFragment fragment;

  FlashModeClickListener(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // The comparison ignores case. A mode matching none of the three is left unchanged, but the
    // icon and camera are still updated with it.
    if (fragment.flashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_AUTO)) {
      fragment.flashMode = Camera.Parameters.FLASH_MODE_ON;
    } else if (fragment.flashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_ON)) {
      fragment.flashMode = Camera.Parameters.FLASH_MODE_OFF;
    } else if (fragment.flashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_OFF)) {
      fragment.flashMode = Camera.Parameters.FLASH_MODE_AUTO;
    }
    fragment.updateFlashIcon();
    fragment.applyFlashMode();
  }
}
