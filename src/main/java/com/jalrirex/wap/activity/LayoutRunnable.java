/*
 * Sets the activity's WebView height, treating heightPx as dp and converting it to pixels with
 * ScreenUtil2; as a Runnable it can be posted to run later.
 */
package com.jalrirex.wap.activity;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.jalrirex.app.base.image.ScreenUtil2;

class LayoutRunnable implements Runnable {
    final WebInnerOpenActivity activity;
    final int heightPx;
    LayoutRunnable(WebInnerOpenActivity activity, int heightPx) {
        this.activity = activity;
        this.heightPx = heightPx;
    }

    @Override
    public void run() {
        // The cast needs the WebView's layout params to be PtrFrameLayout.LayoutParams.
        PtrFrameLayout.LayoutParams params = (PtrFrameLayout.LayoutParams) activity.webView.getLayoutParams();
        params.height = ScreenUtil2.dip2px(activity.appContext, heightPx);
        activity.webView.setLayoutParams(params);
    }
}
