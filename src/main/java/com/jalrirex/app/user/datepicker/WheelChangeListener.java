/*
 * Keeps the day wheel's length in step with the chosen year and month. Whenever the year or month
 * wheel reports a change, it rebuilds the day list through DatePickerPopup.updateDays.
 */
package com.jalrirex.app.user.datepicker;

import com.jalrirex.app.user.R;
import com.jalrirex.app.user.ui.view.wheelview.OnWheelChangedListener;
import com.jalrirex.app.user.ui.view.wheelview.WheelView;

/**
 * 滚动选择年、月时，计算当前月份的天数
 */
class WheelChangeListener implements OnWheelChangedListener {

    final DatePickerPopup picker;

    WheelChangeListener(DatePickerPopup datePickerPopup) {
        this.picker = datePickerPopup;
    }

    @Override
    public void onChangingStarted(WheelView wheel) {

    }

    @Override
    public void onChanged(WheelView wheel) {
        // Indexes map back to values: index 124 plus 1900 is 2024, and index 1 plus 1 is February.
        int year = picker.yearWheel.getCurrentItem() + picker.minYear;
        int month = picker.monthWheel.getCurrentItem() + picker.minMonth;

        if (wheel.getId() == R.id.year || wheel.getId() == R.id.month) {
            picker.updateDays(year, month);
        }

    }
}
