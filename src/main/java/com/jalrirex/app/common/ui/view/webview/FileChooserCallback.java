/*
 * Receives a single chosen file Uri and only shows it in a short toast, using the owning view's
 * context.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.widget.Toast;

class FileChooserCallback implements ValueCallback<Uri> {

    final CommonWebView webView;

    FileChooserCallback(CommonWebView commonWebView) {
        webView = commonWebView;
    }

    @Override
    public void onReceiveValue(Uri uri) {

        Toast.makeText(webView.context, "uri==" + uri, Toast.LENGTH_SHORT).show();
    }

}
