package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.DialogInterface;

/**
 * Dialog button handler that ends the permission activity with a negative result, whichever button
 * is pressed.
 */
class RuntimePermissionClickListener implements DialogInterface.OnClickListener {

  final RuntimePermissionActivity activity;

  RuntimePermissionClickListener(RuntimePermissionActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.finishWithResult(false);
  }
}
