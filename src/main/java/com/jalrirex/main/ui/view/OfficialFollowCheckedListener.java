/*
 * Turns changes on the view's left check box into selectAll calls with the new checked state;
 * changes from any other button sharing this listener are ignored.
 */
package com.jalrirex.main.ui.view;

import android.widget.CompoundButton;

import com.jalrirex.main.R;

class OfficialFollowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MyOfficialFollowView view;

    OfficialFollowCheckedListener(MyOfficialFollowView myOfficialFollowView) {
        this.view = myOfficialFollowView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.left_check_box) {
            view.selectAll(isChecked);
        }
    }
}
