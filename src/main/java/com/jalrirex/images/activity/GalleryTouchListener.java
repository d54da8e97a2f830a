/*
 * Implements PositionCallback for the gallery activity with all three handlers empty, so clicks,
 * long clicks and clicks carrying data are accepted and ignored.
 */
package com.jalrirex.images.activity;

import com.jalrirex.app.common.ui.popup.PositionCallback;

/**
 * 组图 点击事件
 */
class GalleryTouchListener implements PositionCallback {
    final PicsWatchGalleryActivity activity;

    GalleryTouchListener(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(float x, float y) {
    }

    @Override
    public void onItemLongClick(float x, float y) {
    }

    @Override
    public void onItemClickWithData(float x, float y, Object data) {

    }


}
