/*
 * Receives the QR text decoded from the long-pressed picture, stores it on the activity as qrText,
 * then calls refreshPopupState.
 */
package com.jalrirex.images.activity;

import com.jalrirex.qrcode.image.QrImageSaver;

/**
 * 识别二维码的回调
 */
class ShowPicQrCallback implements QrImageSaver.ResultCallback {

    final ShowPicItemListener owner;

    ShowPicQrCallback(ShowPicItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String txt) {
        //解析的二维码
        owner.activity.qrText = txt;
        // Runs after qrText is assigned, so the refresh sees the new text.
        owner.activity.refreshPopupState();
    }
}
