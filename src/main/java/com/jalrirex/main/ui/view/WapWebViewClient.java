package com.jalrirex.main.ui.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When the web ad has loaded, its script reports the content height through AndroidFunction.
 */
class WapWebViewClient extends WebViewClient {
    final FloatViewWeb owner;

    WapWebViewClient(FloatViewWeb owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)");
    }
}
