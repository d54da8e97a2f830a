/*
 * Forwards adapter data changes to the wheel: a change calls invalidateWheel(false) and an
 * invalidation calls invalidateWheel(true).
 */
package com.jalrirex.app.user.ui.view.wheelview;

import android.database.DataSetObserver;

/**
 * Wheel data observer
 */
class WheelDataObserver extends DataSetObserver {
	final WheelView wheelView;
	WheelDataObserver(WheelView wheelView) {
		super();
		this.wheelView = wheelView;
	}

	@Override public void onChanged() {
        wheelView.invalidateWheel(false);
    }

    @Override public void onInvalidated() {
        wheelView.invalidateWheel(true);
    }
}
