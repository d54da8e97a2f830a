/*
 * Receives a single chosen file Uri from the WebView and only shows it in a short toast, without
 * passing it on.
 */
package com.jalrirex.wap.activity;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.widget.Toast;

class UploadValueCallback implements ValueCallback<Uri> {

    final WebInnerOpenActivity activity;

    UploadValueCallback(WebInnerOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Uri uri) {
        Toast.makeText(activity.appContext, "uri==" + uri, Toast.LENGTH_SHORT).show();
    }
}
