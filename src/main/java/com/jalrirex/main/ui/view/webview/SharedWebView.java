package com.jalrirex.main.ui.view.webview;

import android.webkit.WebView;

import com.jalrirex.app.common.ui.BaseApplication;

/**
 * Application-wide WebView created with the application context.
 */
public class SharedWebView {
    /**
     * This is created when the class loads, with the application context, so the first access must
     * happen on the main thread.
     */
    public static WebView webView = new WebView(BaseApplication.getInstance());
}
