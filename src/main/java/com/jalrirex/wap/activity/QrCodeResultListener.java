/*
 * Receives the text QrImageSaver decoded from the long-pressed image, stores it as the activity's
 * pendingUrl and asks the activity to update the popup state.
 */
package com.jalrirex.wap.activity;

import com.jalrirex.qrcode.image.QrImageSaver;

class QrCodeResultListener implements QrImageSaver.ResultCallback {
    final ImageLongClickListener listener;

    QrCodeResultListener(ImageLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String data) {
        listener.activity.pendingUrl = data;
        listener.activity.updatePopupState();
    }
}
