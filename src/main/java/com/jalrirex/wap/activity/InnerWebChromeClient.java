/*
 * Connects WebView chrome events to the activity. It asks the user about geolocation, forwards
 * fullscreen video show and hide, drives the progress bar and ends pull-to-refresh, and keeps the
 * page title for sharing. File-picker requests go to a system chooser, and the callback is stored
 * on the activity for the request-code-4 result.
 */
package com.jalrirex.wap.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import core.util.base.ObjectUtils;

class InnerWebChromeClient extends WebChromeClient {
    final WebInnerOpenActivity activity;

    InnerWebChromeClient(WebInnerOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.appContext);
        builder.setMessage("是否允许访问您的地理位置信息？");
        // One listener serves both buttons and answers the callback later, when the user presses
        // one.
        GeoPermissionListener listener = new GeoPermissionListener(callback, origin);
        builder.setPositiveButton("允许", listener);
        builder.setNegativeButton("取消", listener);
        builder.show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        // 退出全屏模式
        activity.exitFullscreen();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.e("url","url==="+url);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the load is done, so the refresh spinner ends and the bar hides; below 100 a
        // hidden bar is shown again and set to the value, so each new load brings it back.
        if (newProgress == 100) {
            activity.refreshLayout.refreshComplete();
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // An empty title keeps the previous shareTitle; once a title arrives, the page's whole
        // html is passed to the injected java_obj.getSource bridge.
        if (ObjectUtils.isNotEmpty(title)) {
            activity.shareTitle = title;
            view.loadUrl("javascript:window.java_obj.getSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // 全屏播放视频
        activity.showCustomView(view, callback);
    }
    //这块是适应5.0以上系统
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // The stored callback lets the chosen result reach the page later; the chooser accepts any
        // MIME type from openable sources, and returning true tells the WebView the request is
        // handled here.
        activity.filePathCallback = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        activity.startActivityForResult( Intent.createChooser( i, "File Browser" ), 4 );
        return true;
    }

}
