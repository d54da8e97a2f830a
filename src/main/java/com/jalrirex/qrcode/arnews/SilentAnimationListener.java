/*
 * Implements every animation callback as empty and keeps a reference to its AnimRecycleListener.
 */
package com.jalrirex.qrcode.arnews;

import com.jalrirex.qrcode.arnews.animation.FrameAnimator;

class SilentAnimationListener implements FrameAnimator.AnimationListener{
	
	AnimRecycleListener owner;
	
	public SilentAnimationListener(AnimRecycleListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart() {}

	@Override
	public void onAnimationRepeat() {}

	@Override
	public void onAnimationEnd() {}

}
