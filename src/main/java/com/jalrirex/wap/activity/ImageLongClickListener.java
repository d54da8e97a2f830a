/*
 * Handles long presses on the activity's WebView: when the press lands on an image, it opens the
 * save/scan popup, records the image url in activity.downloadUrl, and starts QrImageSaver on it so
 * QrCodeResultListener can hand any decoded QR text back to the activity.
 */
package com.jalrirex.wap.activity;

import android.view.View;
import android.webkit.WebView;

import com.jalrirex.qrcode.image.QrImageSaver;

import core.util.base.Logger;

/**
 * 长按事件
 */
class ImageLongClickListener implements View.OnLongClickListener {
    final WebInnerOpenActivity activity;

    ImageLongClickListener(WebInnerOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = activity.webView.getHitTestResult();
        //获取当前点击的项的类型
        int type = result.getType();
        if (type == WebView.HitTestResult.IMAGE_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {// 图片类型
            Logger.debug("HitTestResult type: " + type + ",extra: " + result.getExtra());
            // 弹出下载或二维码识别选择框
            activity.showBottomPopup();
            activity.downloadUrl = result.getExtra();
            QrImageSaver save = new QrImageSaver();
            save.setCallback(new QrCodeResultListener(this));
            activity.downloadUrl=result.getExtra();
            save.saveToDefaultDir(activity.appContext, activity.downloadUrl);
            return true;
        }
        // Returning false for targets that are not images lets the WebView's default long-press
        // handling run.
        return false;
    }
}
