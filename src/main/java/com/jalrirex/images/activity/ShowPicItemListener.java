/*
 * Routes page gestures in the single-picture viewer. A tap closes the activity. A long press shows
 * the popup and starts QR decoding of the current page's image, whose result ShowPicQrCallback
 * stores on the activity.
 */
package com.jalrirex.images.activity;

import android.view.View;

import com.jalrirex.images.adapter.PhotoPagerAdapter;
import com.jalrirex.qrcode.image.QrImageSaver;

/**
 * 点击关闭，长按弹出保存到本地的提示弹窗
 */
class ShowPicItemListener implements PhotoPagerAdapter.PhotoItemListener {

    final ShowPicActivity activity;

    ShowPicItemListener(ShowPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.closeActivity();
    }

    @Override
    public void onItemLongClick(int position, View v) {

        // The popup is shown before decoding, and refreshPopupState later updates it through the
        // callback.
        activity.showPopup();
        QrImageSaver qrCode = new QrImageSaver();
        ShowPicQrCallback callback = new ShowPicQrCallback(this);
        qrCode.setCallback(callback);
        // Uses currentPage-1 (1-based page) rather than the position argument.
        qrCode.saveToDefaultDir(activity.context, activity.imageUrls.get(activity.currentPage - 1));
    }
}
