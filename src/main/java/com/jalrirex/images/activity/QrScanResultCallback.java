/*
 * Receives the text decoded from the long-pressed image, stores it as qrText and asks the activity
 * to update the share popup.
 */
package com.jalrirex.images.activity;

import com.jalrirex.qrcode.image.QrImageSaver;

/**
 * 二维码图片解析结果
 */
class QrScanResultCallback implements QrImageSaver.ResultCallback {
    final ImageAdapterListener owner;

    QrScanResultCallback(ImageAdapterListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String message) {
        owner.activity.qrText = message;
        owner.activity.updateSharePopupState();
    }
}
