/*
 * Receives the decoded QR text for the long-pressed gallery image, stores it on the activity as
 * qrText, then calls updateSharePopupState.
 */
package com.jalrirex.images.activity;

import com.jalrirex.qrcode.image.QrImageSaver;

/**
 * 图片二维码解析结果回调
 */
class QrScanCallback implements QrImageSaver.ResultCallback {

    final PicsWatchItemListener owner;

    QrScanCallback(PicsWatchItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String text) {
        // Stored before the refresh call, so the popup update sees the new text.
        owner.activity.qrText = text;
        owner.activity.updateSharePopupState();
    }
}
