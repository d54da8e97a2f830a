/*
 * Shows a single WebView from the main_activity_web_test layout and has it load a fixed URL as
 * soon as the activity is created; no WebView settings are changed.
 */
package com.jalrirex.main.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.jalrirex.main.R;

/**
 * Web 测试页面，用于在 App 内加载一个独立网页
 */
public class WebTestActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_web_test);
        // initWebView must run first, because loadTestUrl uses the webView field it assigns.
        initWebView();
        loadTestUrl();
    }

    /**
     * 初始化 WebView
     */
    private void initWebView() {
        webView = findViewById(R.id.web_view);
    }

    /**
     * 加载测试页面 URL
     */
    private void loadTestUrl() {
        webView.loadUrl("");
    }
}
