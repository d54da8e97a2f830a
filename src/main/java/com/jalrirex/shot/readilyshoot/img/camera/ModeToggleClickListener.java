/*
 * Switches between the front and back cameras on each click and restarts the camera with the new
 * id.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.hardware.Camera;
import android.view.View;

class ModeToggleClickListener implements View.OnClickListener {

  final CameraFragment fragment;

  ModeToggleClickListener(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    //切换前后置摄像头
    if (fragment.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      fragment.cameraId = fragment.getBackCameraId();
    } else {
      // Any camera id other than front goes through the fragment's own picker instead of being set
      // to front directly.
      fragment.cameraId = fragment.pickCameraId();
    }
    fragment.restartCamera();
  }
}
