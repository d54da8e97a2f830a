/*
 * Runnable posted by setHeight that resizes the view on the UI thread, converting the
 * page-supplied dp height to pixels; the view's layout params must be LinearLayout.LayoutParams,
 * so its parent has to be a LinearLayout.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.widget.LinearLayout;

import com.jalrirex.app.base.image.ScreenUtil2;

class HeightUpdater implements Runnable {
    final CommonWebView webView;
    final int height;

    HeightUpdater(CommonWebView commonWebView, int i) {
        webView = commonWebView;
        height = i;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        params.height = ScreenUtil2.dip2px(webView.context, height);
        webView.setLayoutParams(params);

    }
}
