/*
 * Clears both texts of a CustomVitamioVideoView's definition notice and hides its layout. It
 * touches views, so it must run on the UI thread.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.View;

class VitamioClearTextRunnable implements Runnable {

    final CustomVitamioVideoView controller;

    VitamioClearTextRunnable(CustomVitamioVideoView controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.definitionNoticeTxt.setText("");
        controller.definitionNoticeEndTxt.setText("");
        controller.definitionNoticeLayout.setVisibility(View.GONE);
    }

}
