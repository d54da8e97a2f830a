/*
 * Receives the text decoded from a long-pressed image, stores it as the host's shareType, and
 * refreshes the popup so the QR action reflects it.
 */
package com.jalrirex.main.ui.view.webview;

import com.jalrirex.qrcode.image.QrImageSaver;

class QrResultCallback implements QrImageSaver.ResultCallback {
    final WebViewLongClickListener listener;

    QrResultCallback(WebViewLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
        listener.webView.shareType = result;
        listener.webView.updateSharePopup();
    }
}
