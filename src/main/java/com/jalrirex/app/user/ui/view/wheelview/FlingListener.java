/*
 * Turns a fling gesture into a scroller animation. It resets the shared lastScrollY, starts a
 * fling with the inverted vertical velocity and marks the scroll as finishing. It then posts
 * message 0, which starts the ScrollHandler frame loop.
 */
package com.jalrirex.app.user.ui.view.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
	final WheelScroller scroller;

	FlingListener(WheelScroller scroller) {
		super();
		this.scroller = scroller;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		scroller.lastScrollY = 0;
		scroller.scroller.fling(0, scroller.lastScrollY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		scroller.finishing = true;
		scroller.scheduleMessage(0);
		return true;
	}
}
