/*
 * Header callback for ActCityThree. The left button calls its finish override, so the district
 * name result is still set; the right button does nothing.
 */
package com.jalrirex.app.user.ui.act.area;

import com.jalrirex.app.common.ui.view.HeaderView;

class CityThreeHeaderListener implements HeaderView.ClickCallback {
    final ActCityThree activity;

    CityThreeHeaderListener(ActCityThree activity) {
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
