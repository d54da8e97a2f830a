/*
 * Blocks all user touches on the news RecyclerView, so only sensor-driven scrolls move it.
 */
package com.jalrirex.qrcode.arnews;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class InterceptTouchListener implements RecyclerView.OnItemTouchListener{
	
	ArNewsActivity1 activity;
	
	public InterceptTouchListener(ArNewsActivity1 activity) {
		this.activity = activity;
	}

	@Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true routes every touch to onTouchEvent, which does nothing, so items neither
        // scroll nor get clicks.
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
