/*
 * Wraps Android scrolling so a fling is run the same way on every API level. create picks a
 * Scroller-backed implementation below API 9 and an OverScroller-backed one from API 9 on, and
 * each subclass forwards every call to its single scroller. A caller starts motion with fling,
 * then repeatedly calls computeScrollOffset and reads getCurrentX and getCurrentY while it returns
 * true, and can stop early with forceFinished.
 */
package com.jalrirex.shot.readilyshoot.img.zoom;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;
import android.widget.Scroller;

public abstract class ScrollerCompat {
	/**
	 * The version check is the only place the implementation is chosen; OverScroller exists from
	 * API 9, so the older branch keeps the class usable on earlier platforms.
	 */
	public static ScrollerCompat create(Context context) {
		if (android.os.Build.VERSION.SDK_INT < 9)
			return new ScrollerCompatBase(context);
		else
			return new ScrollerCompatApi9(context);
	}

	/**
	 * Advances the animation to the current time; the current X and Y only change through this
	 * call, so call it before reading them.
	 */
	public abstract boolean computeScrollOffset();

	public abstract int getCurrentX();

	public abstract int getCurrentY();

	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
			int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	private static class ScrollerCompatBase extends ScrollerCompat {
		private Scroller scroller;

		public ScrollerCompatBase(Context context) {
			scroller = new Scroller(context);
		}

		@Override
		public boolean computeScrollOffset() {
			return scroller.computeScrollOffset();
		}

		@Override
		public int getCurrentX() {
			return scroller.getCurrX();
		}

		@Override
		public int getCurrentY() {
			return scroller.getCurrY();
		}

		@Override
		public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
				int overX, int overY) {
			// Scroller has no overscroll, overX and overY are ignored
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		}

		@Override
		public void forceFinished(boolean finished) {
			scroller.forceFinished(finished);
		}
	}

	@TargetApi(9)
	private static class ScrollerCompatApi9 extends ScrollerCompat {

		private OverScroller scroller;

		public ScrollerCompatApi9(Context context) {
			scroller = new OverScroller(context);
		}

		@Override
		public boolean computeScrollOffset() {
			return scroller.computeScrollOffset();
		}

		@Override
		public int getCurrentX() {
			return scroller.getCurrX();
		}

		@Override
		public int getCurrentY() {
			return scroller.getCurrY();
		}

		@Override
		public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
				int overX, int overY) {
			// Bounds and overscroll distances pass straight through, so a fling can run past
			// min/max by up to overX/overY before OverScroller springs it back.
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
		}

		@Override
		public void forceFinished(boolean finished) {
			scroller.forceFinished(finished);
		}
	}
}
