/*
 * Dialog button handler that only dismisses the dialog it was clicked in. The stored fragment and
 * the button index are not used.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

  final CameraFragment fragment;

  DismissDialogClickListener(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
