/*
 * Handles the select-all checkbox. Only left_check_box reacts, selecting every favourite when
 * checked and clearing the selection when unchecked, and it also fires on a programmatic
 * setChecked that changes state.
 */
package com.jalrirex.main.ui.act;

import android.widget.CompoundButton;

import com.jalrirex.main.R;

class UserFavCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final UserFavActivity userFavActivity;

	UserFavCheckedListener(UserFavActivity userFavActivity) {
		this.userFavActivity = userFavActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.left_check_box) {
			if (isChecked) {
				userFavActivity.selectAll();
			} else {
				userFavActivity.cancelSelectAll();
			}
		}
	}
}
