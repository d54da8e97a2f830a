/*
 * Handles the GPS settings header: a left tap finishes the owning GPSSetActivity, and a right tap
 * is ignored.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * GPS 设置页头部操作监听
 */
class GpsSetHeaderListener implements HeaderView.ClickCallback {

    final GPSSetActivity gpsActivity;

    GpsSetHeaderListener(GPSSetActivity ga) {
        gpsActivity = ga;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        gpsActivity.finish();
    }

}
