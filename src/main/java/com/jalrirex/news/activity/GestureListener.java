package com.jalrirex.news.activity;

import com.jalrirex.app.common.ui.popup.PositionCallback;

/**
 * Implements the position callback with three empty bodies, so clicks, clicks with data and long
 * clicks at any position are all ignored.
 */
class GestureListener implements PositionCallback {

    final TxtImgRefreshCopyActivity activity;

    GestureListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(float v1, float v2) {

    }

    @Override
    public void onItemClickWithData(float v1, float v2, Object object) {

    }

    @Override
    public void onItemLongClick(float v1, float v2) {

    }
}
