package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.DialogInterface;

/**
 * Dismiss handler that ends the permission activity with a negative result whenever the dialog
 * goes away.
 */
class RuntimePermissionDismissListener implements DialogInterface.OnDismissListener {

  final RuntimePermissionActivity activity;

  RuntimePermissionDismissListener(RuntimePermissionActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    activity.finishWithResult(false);
  }
}
