/*
 * Dialog button handler that asks the activity to request the same permissions again. It does not
 * dismiss the dialog itself and ignores the button index.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.DialogInterface;

class PermissionRetryClickListener implements DialogInterface.OnClickListener {

  final RuntimePermissionActivity activity;
  final String[] permissions;

  PermissionRetryClickListener(RuntimePermissionActivity activity, String[] permissions) {
    this.activity = activity;
    this.permissions = permissions;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.askPermissions(permissions);
  }
}
