/*
 * Answers a WebView SSL error from the dialog's buttons: positive proceeds with the load and
 * negative cancels it; any other button leaves the handler unanswered.
 */
package com.jalrirex.wap.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslDialogListener implements DialogInterface.OnClickListener {
    final SslErrorHandler handler;

    SslDialogListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            handler.proceed();
        } else if (DialogInterface.BUTTON_NEGATIVE == which){
            handler.cancel();
        }
    }
}
