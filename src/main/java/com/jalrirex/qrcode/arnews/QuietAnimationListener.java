/*
 * Implements every animation callback as empty, holding only the LegacyAnimRecycleListener that
 * created it.
 */
package com.jalrirex.qrcode.arnews;

import com.jalrirex.qrcode.arnews.animation.FrameAnimator;

class QuietAnimationListener implements FrameAnimator.AnimationListener {

	LegacyAnimRecycleListener owner;
	
	public QuietAnimationListener(LegacyAnimRecycleListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationStart() {

	}

	@Override
	public void onAnimationRepeat() {

	}

	@Override
	public void onAnimationEnd() {

	}

}
