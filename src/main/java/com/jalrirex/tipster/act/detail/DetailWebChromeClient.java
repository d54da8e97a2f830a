/*
 * Adapts WebView chrome events for the detail page's web content. It supplies an empty loading
 * view and a plain light poster for HTML video, turns network images back on at full progress, and
 * hands fullscreen video entry and exit to the activity.
 */
package com.jalrirex.tipster.act.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

// -------------------------- WebChromeClient --------------------------
class DetailWebChromeClient extends WebChromeClient {
    final JnTipsterDetailActivity activity;

    DetailWebChromeClient(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }
    @Override // android.webkit.WebChromeClient
    public View getVideoLoadingProgressView() {
        FrameLayout layout = new FrameLayout(this.activity.context);
        // Both dimensions are -1 (MATCH_PARENT), so the empty placeholder fills the space it is
        // given.
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return layout;
    }
    @Override // android.webkit.WebChromeClient
    public Bitmap getDefaultVideoPoster() {
        // A 1x1 bitmap filled with a single colour replaces the default video poster image.
        Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        bmp.eraseColor(Color.parseColor("#F5F5F5"));
        return bmp;
    }
    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int i) {
        // If network images are blocked, the block is lifted once progress reaches 100; the getter
        // check skips the setter on later 100 events.
        if (i == 100 && this.activity.webView.getSettings().getBlockNetworkImage()) {
            this.activity.webView.getSettings().setBlockNetworkImage(false);
        }
    }
    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        // Fullscreen enter and exit both go to the activity, which owns the custom view and its
        // callback.
        this.activity.exitFullScreen();
    }
    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        this.activity.enterFullScreen(view, callback);
    }
}
