/*
 * Dialog button handler that closes the dialog and then opens the system settings page for the
 * app, for the fragment's activity.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.content.DialogInterface;

import com.jalrirex.app.common.util.PermissionUtil;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {

  final CameraFragment fragment;

  OpenSettingsClickListener(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    PermissionUtil.openAppSettings(fragment.getActivity());
  }
}
