/*
 * Click listener for CustomVitamioVideoView that does nothing, so taps on its view have no effect.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.View;

class VitamioIgnoredClickListener implements View.OnClickListener {

    final CustomVitamioVideoView controller;

    VitamioIgnoredClickListener(CustomVitamioVideoView controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
    }

}
