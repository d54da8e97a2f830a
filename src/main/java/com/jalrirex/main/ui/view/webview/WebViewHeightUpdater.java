package com.jalrirex.main.ui.view.webview;

import android.view.ViewGroup;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.chanven.lib.cptr.PtrFrameLayout;

class WebViewHeightUpdater implements Runnable {

    final OpenWebView openWebView;
    final int height;

    WebViewHeightUpdater(OpenWebView openWebView, int height) {
        this.openWebView = openWebView;
        this.height = height;
    }

    @Override
    public void run() {
        // The params must be margin params (the pull-to-refresh layout gives them), or the cast fails.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.openWebView.webView.getLayoutParams();
        // height is in dp; for example, 200 dp at density 3 becomes 600 px.
        params.height = ScreenUtil2.dip2px(this.openWebView.context, this.height);
        this.openWebView.webView.setLayoutParams(params);
    }
}
