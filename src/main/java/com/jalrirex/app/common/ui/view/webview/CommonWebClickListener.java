/*
 * Handles the two buttons of the image share dialog: save asks CommonWebView to save the image,
 * and both save and cancel dismiss shareDialog.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.view.View;

import com.jalrirex.app.common.R;

class CommonWebClickListener implements View.OnClickListener {
    final CommonWebView webView;

    CommonWebClickListener(CommonWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            webView.requestSaveImage();
            webView.shareDialog.dismiss();
        } else if (id == R.id.btn_cancel) {
            webView.shareDialog.dismiss();
        }
    }
}
