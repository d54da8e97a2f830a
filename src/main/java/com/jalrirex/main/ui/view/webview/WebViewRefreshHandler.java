/*
 * Pull-to-refresh handler for the web view. When a refresh begins it turns off load-more if it is
 * on, scrolls the page to the top and reloads the current URL. If the web view has no URL yet, it
 * loads pageUrl instead.
 */
package com.jalrirex.main.ui.view.webview;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

import core.util.base.ObjectUtils;

class WebViewRefreshHandler extends PtrDefaultHandler {

    final OpenWebView openWebView;

    WebViewRefreshHandler(OpenWebView openWebView) {
        this.openWebView = openWebView;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (this.openWebView.refreshLayout.isLoadMoreEnable()) {
            this.openWebView.refreshLayout.setLoadMoreEnable(false);
        }
        this.openWebView.webView.scrollTo(0,0);
        if (ObjectUtils.isNotEmpty(this.openWebView.webView.getUrl())) {
            this.openWebView.webView.loadUrl(this.openWebView.webView.getUrl());
        } else {
            this.openWebView.webView.loadUrl(this.openWebView.pageUrl);
        }
    }
}
