/*
 * Reacts to taps and long presses on pager photos. A tap toggles the overlay views together
 * between shown and hidden. A long press picks the current page's URL, opens the share popup and
 * starts QR decoding of that image, whose text QrScanResultCallback writes back into the activity.
 */
package com.jalrirex.images.activity;

import android.view.View;

import com.jalrirex.images.adapter.PhotoPagerAdapter;
import com.jalrirex.qrcode.image.QrImageSaver;

/**
 *  页面适配器事件监听类
 */
class ImageAdapterListener implements PhotoPagerAdapter.PhotoItemListener {
    final PicsWatchGalleryActivity activity;

    ImageAdapterListener(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The four overlay views switch together, keyed on atlasContentLayout; INVISIBLE keeps
        // their layout space, so the photo does not shift.
        if (activity.atlasContentLayout.getVisibility() == View.VISIBLE) {
            activity.atlasContentLayout.setVisibility(View.INVISIBLE);
            activity.headLayout.setVisibility(View.INVISIBLE);
            activity.toolbarView.setVisibility(View.INVISIBLE);
            activity.bottomBgView.setVisibility(View.INVISIBLE);
        } else {
            activity.atlasContentLayout.setVisibility(View.VISIBLE);
            activity.headLayout.setVisibility(View.VISIBLE);
            activity.toolbarView.setVisibility(View.VISIBLE);
            activity.bottomBgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemLongClick(int position, View v) {
        // pressedImageUrl changes only when currentPage is inside the list; otherwise the earlier value
        // is passed on to QR decoding.
        if (activity.imageUrls.size() >= activity.currentPage) {
            activity.pressedImageUrl = activity.imageUrls.get(activity.currentPage-1);
        }
        // The popup appears before decoding finishes, and the callback updates it once the text
        // arrives.
        activity.showSharePopup();
        //解析二维码图片
        QrImageSaver qrImageSaver = new QrImageSaver();
        qrImageSaver.setCallback(new QrScanResultCallback(this));
        qrImageSaver.saveToDefaultDir(activity.context, activity.pressedImageUrl);
    }

}
