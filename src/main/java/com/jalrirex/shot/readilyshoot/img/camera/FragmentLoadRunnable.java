package com.jalrirex.shot.readilyshoot.img.camera;

/**
 * Runnable that, when run, asks the fragment to show its camera permission dialog.
 */
class FragmentLoadRunnable implements Runnable {

  final CameraFragment fragment;

  FragmentLoadRunnable(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.showCameraPermissionDialog();
  }
}
