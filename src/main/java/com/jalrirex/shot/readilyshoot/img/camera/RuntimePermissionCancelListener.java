package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.DialogInterface;

/**
 * Cancel handler that ends the permission activity with a negative result when the dialog is
 * cancelled.
 */
class RuntimePermissionCancelListener implements DialogInterface.OnCancelListener {

  final RuntimePermissionActivity activity;

  RuntimePermissionCancelListener(RuntimePermissionActivity activity) {
    this.activity = activity;
  }

  @Override public void onCancel(DialogInterface dialog) {
    activity.finishWithResult(false);
  }
}
