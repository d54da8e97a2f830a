/*
 * Turns the user's answer in the SSL error dialog into the WebView's decision: confirm proceeds
 * with the load, and cancel aborts it.
 */
package com.jalrirex.main.ui.view.webview;

import android.webkit.SslErrorHandler;

class SslErrorCallback implements ConfirmDialogView.ConfirmDialogListener {
    final SslErrorHandler handler;
    final OpenWebViewClient client;

    SslErrorCallback(OpenWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        handler.proceed();
    }

    @Override
    public void onCancel() {
        handler.cancel();
    }
}
