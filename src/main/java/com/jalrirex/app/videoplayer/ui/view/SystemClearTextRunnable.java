/*
 * Clears both texts of a CustomSystemVideoView's definition notice and hides its layout. It
 * touches views, so it must run on the UI thread.
 */
package com.jalrirex.app.videoplayer.ui.view;

import android.view.View;

class SystemClearTextRunnable implements Runnable {

    final CustomSystemVideoView owner;

    SystemClearTextRunnable(CustomSystemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.definitionNoticeText.setText("");
        owner.definitionNoticeEndText.setText("");
        owner.definitionNoticeLayout.setVisibility(View.GONE);
    }

}
