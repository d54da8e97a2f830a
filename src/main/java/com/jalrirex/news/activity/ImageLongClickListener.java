/*
 * On a long press in the article web view, checks whether an image was hit. If so, it opens the
 * bottom menu, stores the image URL for saving and starts a QR scan of that image; the scan result
 * later fills in the menu.
 */
package com.jalrirex.news.activity;

import android.view.View;
import android.webkit.WebView;

import com.jalrirex.qrcode.image.QrImageSaver;

import core.util.base.Logger;

/**
 * 长按事件
 */
class ImageLongClickListener implements View.OnLongClickListener {

    final TxtImgRefreshCopyActivity activity;

    ImageLongClickListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult hitTestResult = activity.webView.getHitTestResult();
        // Only image hits consume the press; any other hit type returns false, so the web view
        // handles it as usual.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            //获取图片路径
            Logger.debug("HitTestResult type: " + hitTestResult.getType() + ",extra: " + hitTestResult.getExtra());
            activity.showBottomMenu();
            // 识别二维码
            QrImageSaver qrSaver = new QrImageSaver();
            qrSaver.setCallback(new QrScanCallback(this));
            activity.downloadImageUrl = hitTestResult.getExtra();
            qrSaver.saveToDefaultDir(activity.context, activity.downloadImageUrl);
            return true;
        }
        return false;
    }
}
