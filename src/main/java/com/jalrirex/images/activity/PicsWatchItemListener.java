/*
 * Reacts to taps and long presses on gallery pages. A tap toggles the caption layout and the
 * header between visible and invisible. A long press opens the share popup and starts QR decoding
 * of the current image, and QrScanCallback writes the result back to the activity.
 */
package com.jalrirex.images.activity;

import android.view.View;

import com.jalrirex.images.adapter.PhotoPagerAdapter;
import com.jalrirex.qrcode.image.QrImageSaver;

/**
 * 图片查看项目监听
 */
class PicsWatchItemListener implements PhotoPagerAdapter.PhotoItemListener {

    final PicsWatchGalleryDowloadActivity activity;

    PicsWatchItemListener(PicsWatchGalleryDowloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Only atlasContentLayout's visibility is tested, and headLayout is set to match it.
        // INVISIBLE keeps both views' space in the layout.
        if(activity.atlasContentLayout.getVisibility()== View.VISIBLE){
            activity.atlasContentLayout.setVisibility(View.INVISIBLE);
            activity.headLayout.setVisibility(View.INVISIBLE);
        }else{
            activity.atlasContentLayout.setVisibility(View.VISIBLE);
            activity.headLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemLongClick(int position,View v) {
        // The popup opens before decoding starts; QrScanCallback later calls updateSharePopupState
        // once text arrives.
        activity.showSharePopup();
        QrImageSaver qrCode = new QrImageSaver();
        QrScanCallback callback = new QrScanCallback(this);
        qrCode.setCallback(callback);
        // The image is picked by currentIndex-1 (1-based index), not by the position argument.
        qrCode.saveToDefaultDir(activity.context,activity.imageUrls.get(activity.currentIndex-1));
    }
}
