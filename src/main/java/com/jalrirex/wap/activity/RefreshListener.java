/*
 * Reloads the WebView when the pull-to-refresh gesture starts, turning load-more off first. The
 * reload uses the WebView's current url, or activity.url when that is empty; InnerWebChromeClient
 * ends the spinner when progress reaches 100.
 */
package com.jalrirex.wap.activity;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

import core.util.base.ObjectUtils;

class RefreshListener extends PtrDefaultHandler {

    final WebInnerOpenActivity activity;

    RefreshListener(WebInnerOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (activity.refreshLayout.isLoadMoreEnable()) {
            activity.refreshLayout.setLoadMoreEnable(false);
        }
        if(ObjectUtils.isNotEmpty(activity.webView.getUrl())) {
            activity.webView.loadUrl(activity.webView.getUrl());
        } else {
            activity.webView.loadUrl(activity.url);
        }
    }

}
