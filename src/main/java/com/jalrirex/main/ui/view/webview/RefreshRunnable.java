/*
 * When run, starts the permission-checked QR scan on the OpenWebView that owns the JS bridge.
 */
package com.jalrirex.main.ui.view.webview;

class RefreshRunnable implements Runnable {
    final OpenWebView.JsBridge host;

    RefreshRunnable(OpenWebView.JsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.openWebView.scanQrWithPermission();
    }
}
