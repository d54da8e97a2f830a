/*
 * Receives the QR scan result for a long-pressed image. It stores the result on the activity
 * through its owning listener and refreshes the bottom menu.
 */
package com.jalrirex.news.activity;

import com.jalrirex.qrcode.image.QrImageSaver;

/**
 * 二维码识别回调
 */
class QrScanCallback implements QrImageSaver.ResultCallback {

    final ImageLongClickListener owner;

    QrScanCallback(ImageLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        owner.activity.qrCodeResult = result;
        owner.activity.updateBottomMenu();
    }
}
