/*
 * Dismisses the date picker when a touch on its content view ends above the top edge of the
 * text_comment_layout view; every touch on the content view is reported as handled.
 */
package com.jalrirex.app.user.datepicker;

import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.user.R;

/**
 * 处理外部触摸监听
 */
class OutsideTouchListener implements View.OnTouchListener {

    final DatePickerPopup picker;

    OutsideTouchListener(DatePickerPopup datePickerPopup) {
        this.picker = datePickerPopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        int contentBottom = picker.contentView.findViewById(R.id.text_comment_layout).getTop();
        // getTop is relative to that view's parent, while getY is relative to the content view.
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                //当触摸的区域不在该区域上，关闭窗口
                if (y < contentBottom) {
                    picker.dismiss();
                }
                break;
        }
        return true;
    }

}
