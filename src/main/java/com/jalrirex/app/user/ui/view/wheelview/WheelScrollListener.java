/*
 * Connects scroller callbacks to the wheel view. It applies each distance and tracks whether a
 * scroll is in progress, so start and end notices pair up. It also requests a justify scroll when
 * the offset is left off-centre.
 */
package com.jalrirex.app.user.ui.view.wheelview;

class WheelScrollListener implements WheelScroller.ScrollListener {
	final WheelView wheelView;
	WheelScrollListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public void onScroll(int distance) {
		wheelView.doScroll(distance);
		
		if (!wheelView.freeScroll) {
			int itemHeight = wheelView.getItemHeight();
			// Without free scrolling, the offset is clamped to nine fifths of an item height and
			// the animation stops. For example, a height of 52 gives 52/5*9 = 90.
			int limit = itemHeight / 5 * 9;
			if (wheelView.scrollingOffset > limit) {
				wheelView.scrollingOffset = limit;
				wheelView.scroller.stopScroll();
			} else if (wheelView.scrollingOffset < -limit) {
				wheelView.scrollingOffset = -limit;
				wheelView.scroller.stopScroll();
			}
		}
	}

	@Override
	public void onStart() {
		wheelView.isScrollingPerformed = true;
		wheelView.notifyScrollingListenersAboutStart();
	}
    
    @Override
    public void onStop() {
		if (wheelView.isScrollingPerformed) {
            wheelView.notifyScrollingListenersAboutEnd();
            wheelView.isScrollingPerformed = false;
		}
		wheelView.scrollingOffset = 0;
		wheelView.invalidate();
    }

    @Override
    public void onJustify() {
    	if (Math.abs(wheelView.scrollingOffset) > 1) {
            wheelView.scroller.startScroll(wheelView.scrollingOffset, 0);
        }
    }
}
