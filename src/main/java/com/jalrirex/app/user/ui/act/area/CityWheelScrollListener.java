/*
 * When the lower wheel stops scrolling, applies the text sizes again so the current item is the
 * larger one, without changing the selection. The start of scrolling is ignored.
 */
package com.jalrirex.app.user.ui.act.area;

import com.jalrirex.app.user.ui.view.wheelview.OnWheelScrollListener;
import com.jalrirex.app.user.ui.view.wheelview.WheelView;

class CityWheelScrollListener implements OnWheelScrollListener {
    final AreaPickerPopup popup;

    CityWheelScrollListener(AreaPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) popup.cityAdapter.getItemText(wheel.getCurrentItem());
        popup.updateTextSizes(currentText, popup.cityAdapter);
    }
}
