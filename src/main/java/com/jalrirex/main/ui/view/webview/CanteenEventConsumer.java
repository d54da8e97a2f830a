/*
 * Passes a canteen event to the page. When the web view and the stored qrCodeResult value both
 * exist, it runs that value as a JavaScript function with the canteen name as a quoted string
 * argument.
 */
package com.jalrirex.main.ui.view.webview;

import com.jalrirex.app.common.model.EventCanteen;

import io.reactivex.functions.Consumer;

import core.util.base.ObjectUtils;

class CanteenEventConsumer implements Consumer<EventCanteen> {

    final OpenWebView openWebView;

    CanteenEventConsumer(OpenWebView openWebView) {
        this.openWebView = openWebView;
    }

    @Override
    public void accept(EventCanteen eventCanteen) throws Exception {
        if (ObjectUtils.isNotEmpty(this.openWebView.webView) && ObjectUtils.isNotEmpty(this.openWebView.qrCodeResult)) {
            this.openWebView.webView.loadUrl("javascript:" + this.openWebView.qrCodeResult + "(\"" + eventCanteen.getCanteenName() + "\")");
        }
    }
}
