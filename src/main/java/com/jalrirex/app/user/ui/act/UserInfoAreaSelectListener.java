/*
 * Receives an area picked in the area picker for UserInfoActivity. It shows the district, stores
 * the city and area names and ids on the activity, then saves the area by name or by id depending
 * on whether an area id was given.
 */
package com.jalrirex.app.user.ui.act;

import android.text.TextUtils;

import com.jalrirex.app.user.ui.act.area.AreaPickerPopup.AreaSelectListener;

class UserInfoAreaSelectListener implements AreaSelectListener {

    final UserInfoActivity activity;

    UserInfoAreaSelectListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(String cityName, String district, String cityId, String areaId) {
        // Everything is shown and stored on the activity before either save call runs.
        activity.unitText.setText(district);
        activity.cityId = cityId;
        activity.areaId = areaId;
        activity.district = district;
        activity.cityName = cityName;
        // Without an area id only the district text is sent; otherwise the area id goes through
        // saveArea.
        if (TextUtils.isEmpty(areaId)) {
            activity.saveAreaByName(district);
        }
        else {
            activity.saveArea(true, areaId);
        }
    }

}
