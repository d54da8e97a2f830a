/*
 * Each time the lower wheel's item changes, stores the text of the current item as
 * popup.selectedCity and enlarges that item. It reads popup.cityAdapter at call time, so it
 * follows the adapter that ProvinceWheelChangeListener puts in place.
 */
package com.jalrirex.app.user.ui.act.area;

import com.jalrirex.app.user.ui.view.wheelview.OnWheelChangedListener;
import com.jalrirex.app.user.ui.view.wheelview.WheelView;

class CityWheelChangeListener implements OnWheelChangedListener {
    final AreaPickerPopup popup;

    CityWheelChangeListener(AreaPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        popup.selectedCity = (String) popup.cityAdapter.getItemText(wheel.getCurrentItem());
        popup.updateTextSizes(popup.selectedCity, popup.cityAdapter);
    }

}
