/*
 * Relays page events from WebView to the host OpenWebView. Progress drives the progress bar and
 * the pull-to-refresh state, and the page title becomes the share title. Geolocation requests
 * become a confirm dialog, fullscreen video swaps the WebView out of its parent, and file uploads
 * open a system chooser. All state lives in fields of the host, which this client reads and writes
 * directly.
 */
package com.jalrirex.main.ui.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class OpenWebChromeClient extends WebChromeClient {

    final OpenWebView webView;

    OpenWebChromeClient(OpenWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
        Logger.debug("OpenWebView onGeolocationPermissionsShowPrompt");
        // Each prompt builds a new dialog inside the host's dialog layout, and GeolocationCallback
        // answers WebView when the user picks a button.
        ConfirmDialogView dialog = new ConfirmDialogView(webView.dialogLayout);
        dialog.setMessage("是否允许访问您的地理位置信息？");
        dialog.setConfirmText("允许");
        dialog.setCancelText("取消");
        dialog.setListener(new GeolocationCallback(this, callback, s));
        dialog.show();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        Logger.debug("OpenWebView onJsAlert");
        return super.onJsAlert(view, url, message, result);
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the load is done, so the refresh spinner stops and the bar hides. Any lower value
        // reshows a hidden bar, for example a reload reporting 10 after a finished page.
        if (newProgress == 100) {
            webView.refreshLayout.refreshComplete();
            webView.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            if (View.GONE == webView.progressBar.getVisibility()) {
                webView.progressBar.setVisibility(View.VISIBLE);
            }
            webView.progressBar.setProgress(newProgress);//设置进度值
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty titles are ignored, so the previous title stays as the share title.
        if (ObjectUtils.isNotEmpty(title)) {
            webView.shareTitle = title;
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time: a second request is refused at once through its
        // own callback.
        if (webView.customViewCallback != null) {
            callback.onCustomViewHidden();
            return;
        }
        Logger.debug("rong debug in showCustomView Ex: " + Thread.currentThread().getId());
        // The video view takes the WebView's place in the same parent, and onHideCustomView
        // reverses this swap through contentView.
        ViewGroup videoViewGroup = (ViewGroup) webView.webView.getParent();
        Logger.debug("rong debug Ex: " + videoViewGroup.getClass().getName());
        videoViewGroup.removeView(webView.webView);
        videoViewGroup.addView(view);
        webView.contentView = view;
        webView.customViewCallback = callback;
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        Logger.debug("rong debug in hideCustom Ex: " + Thread.currentThread().getId());
        if (webView.contentView == null) {
            return;
        }
        // Hide the custom view.
        if (webView.customViewCallback != null) {
            webView.customViewCallback.onCustomViewHidden();
            webView.customViewCallback = null;
        }
        // contentView sits in the container the WebView was removed from, so the WebView goes back
        // there.
        ViewGroup videoViewGroup = (ViewGroup) webView.contentView.getParent();
        videoViewGroup.removeView(webView.contentView);
        videoViewGroup.addView(webView.webView);
        webView.contentView = null;
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams params) {
        // The callback is kept on the host so its activity-result handling can deliver the chosen
        // files. The result comes back with request code 103, and the cast below requires the host
        // context to be an Activity.
        this.webView.filePathCallback = filePathCallback;
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        photoPickerIntent.setType("*/*");

        Intent chooserIntent = Intent.createChooser(photoPickerIntent, "File Browser");

        ((Activity) this.webView.context).startActivityForResult(chooserIntent, 103);

        return true;
    }

}
