/*
 * Click handler that finishes the activity hosting the given fragment, which closes the whole
 * screen.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

  final CameraFragment fragment;

  CloseClickListener(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.getActivity().finish();
  }
}
