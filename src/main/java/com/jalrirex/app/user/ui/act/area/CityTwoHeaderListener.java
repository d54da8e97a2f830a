/*
 * Header callback for ActCityTwo. The left button calls its finish override, so the city id result
 * is still set; the right button does nothing.
 */
package com.jalrirex.app.user.ui.act.area;

import com.jalrirex.app.common.ui.view.HeaderView;

class CityTwoHeaderListener implements HeaderView.ClickCallback {
    final ActCityTwo activity;

    CityTwoHeaderListener(ActCityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {

    }
}
