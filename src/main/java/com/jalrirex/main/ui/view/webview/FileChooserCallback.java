/*
 * Callback for a single URI value that shows the received URI in a short toast on the web view's
 * context.
 */
package com.jalrirex.main.ui.view.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.widget.Toast;

class FileChooserCallback implements ValueCallback<Uri> {

    final OpenWebView openWebView;

    FileChooserCallback(OpenWebView openWebView) {
        this.openWebView = openWebView;
    }

    @Override
    public void onReceiveValue(Uri uri) {
        Toast.makeText(this.openWebView.context, "uri==" + uri, 0).show();
    }
}
