/*
 * When the upper wheel stops scrolling, applies the text sizes again on the province adapter so
 * the current item is the larger one. The start of scrolling is ignored.
 */
package com.jalrirex.app.user.ui.act.area;

import com.jalrirex.app.user.ui.view.wheelview.OnWheelScrollListener;
import com.jalrirex.app.user.ui.view.wheelview.WheelView;

class ProvinceWheelScrollListener implements OnWheelScrollListener {
    final AreaPickerPopup popup;

    ProvinceWheelScrollListener(AreaPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) popup.provinceAdapter.getItemText(wheel.getCurrentItem());
        popup.updateTextSizes(currentText, popup.provinceAdapter);
    }
}
