/*
 * Click listener for CustomSystemVideoView that does nothing, so taps on its view have no effect.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.View;

class SystemNoOpClickListener implements View.OnClickListener {

    final CustomSystemVideoView owner;

    SystemNoOpClickListener(CustomSystemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }

}
