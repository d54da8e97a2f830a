/*
 * Header callback for ActCityOne. The left button calls its finish override, so the province id
 * result is still set; the right button does nothing.
 */
package com.jalrirex.app.user.ui.act.area;

import com.jalrirex.app.common.ui.view.HeaderView;

class CityOneHeaderListener implements HeaderView.ClickCallback {
    final ActCityOne activity;

    CityOneHeaderListener(ActCityOne activity) {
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
