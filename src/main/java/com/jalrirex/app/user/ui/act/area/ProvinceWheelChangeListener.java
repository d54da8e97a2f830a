/*
 * Each time the upper wheel's item changes, records the current name as popup.selectedProvince and
 * enlarges it. It then refills the shared cityList for that name and builds a new city adapter
 * over the list. Finally it moves the city wheel to its first item. setCities keeps the old
 * selectedCity only if the new list contains it.
 */
package com.jalrirex.app.user.ui.act.area;

import android.app.Activity;

import com.jalrirex.app.user.ui.view.wheelview.OnWheelChangedListener;
import com.jalrirex.app.user.ui.view.wheelview.WheelView;

class ProvinceWheelChangeListener implements OnWheelChangedListener {
    final AreaPickerPopup popup;
    final Activity activity;

    ProvinceWheelChangeListener(AreaPickerPopup popupWindow, Activity act) {
        this.popup = popupWindow;
        this.activity = act;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        popup.selectedProvince = (String) popup.provinceAdapter.getItemText(wheel.getCurrentItem());
        popup.updateTextSizes(popup.selectedProvince, popup.provinceAdapter);
        // An empty map means parseAreaData recorded nothing, so the city wheel is left as it is.
        if (popup.cityNamesByProvince.size() > 0) {
            String[] cities = popup.cityNamesByProvince.get(popup.selectedProvince);
            popup.setCities(cities);

            popup.cityAdapter = popup.new AreaWheelAdapter(activity, popup.cityList, 0,
                    popup.selectedTextSize, popup.normalTextSize);
            popup.cityWheel.setVisibleItems(5);
            popup.cityWheel.setViewAdapter(popup.cityAdapter);
            popup.cityWheel.setCurrentItem(0);
            popup.updateTextSizes("0", popup.cityAdapter);
        }
    }

}
