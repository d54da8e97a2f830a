/*
 * Supplies the WebView's chrome callbacks for the activity: it lifts the network-image block when
 * the page finishes loading and routes fullscreen video views to the activity's show and hide
 * handlers. Video placeholders are replaced with a plain poster and an empty loading view.
 */
package com.jalrirex.news.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 自定义 WebChromeClient，处理全屏视频播放
 */
class CustomViewChromeClient extends WebChromeClient {

    private final TxtImgRefreshCopyActivity activity;

    CustomViewChromeClient(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Images are unblocked only at 100 percent progress, so they load after the rest of the
        // page.
        if (progress == 100) {
            activity.webView.getSettings().setBlockNetworkImage(false);
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A 1x1 light gray bitmap serves as the poster, giving videos a plain placeholder before
        // playback starts.
        Bitmap defaultPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        defaultPoster.eraseColor(Color.parseColor("#F5F5F5"));
        return defaultPoster;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // An empty full-size container replaces the default loading indicator, so nothing is drawn
        // while the video buffers.
        FrameLayout container = new FrameLayout(activity.context);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        TxtImgRefreshCopyActivity.callShowCustomView(activity, view, callback);
    }

    @Override
    public void onHideCustomView() {
        activity.hideCustomView();
    }
}
