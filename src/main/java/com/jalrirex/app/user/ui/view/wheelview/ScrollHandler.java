/*
 * Drives each frame of a scroller animation. It advances the Scroller, reports the Y change since
 * the last frame to the listener, and reposts itself until the animation ends. When the animation
 * ends, message 0 starts justification and any other message ends the scroll.
 */
package com.jalrirex.app.user.ui.view.wheelview;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final WheelScroller scroller;
	ScrollHandler(WheelScroller scroller) {
		super();
		this.scroller = scroller;
	}

	@Override
	public void handleMessage(Message msg) {
		scroller.scroller.computeScrollOffset();
		int currY = scroller.scroller.getCurrY();
		int delta = scroller.lastScrollY - currY;
		scroller.lastScrollY = currY;
		if (delta != 0) {
			scroller.listener.onScroll(delta);
		}

		// Both values are ints, so a gap under 1 means equal; the animation is ended as soon as
		// the target is reached, even if its duration hasn't run out.
		if (Math.abs(currY - scroller.scroller.getFinalY()) < 1) {
			scroller.scroller.forceFinished(true);
		}
		if (!scroller.scroller.isFinished()) {
			scroller.handler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			scroller.finishing = false;
			scroller.finishScroll();
		} else {
			scroller.notifyStop();
		}
	}
}
