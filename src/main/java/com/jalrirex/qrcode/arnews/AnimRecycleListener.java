/*
 * Ends the intro frame animation and prepares the looping one: when the first sequence finishes it
 * stops it, sets the flag that lets tilt start the news list, and builds the recycle animator.
 */
package com.jalrirex.qrcode.arnews;

import com.jalrirex.qrcode.R;
import com.jalrirex.qrcode.arnews.animation.FrameAnimator;

class AnimRecycleListener implements FrameAnimator.AnimationListener {

	ArNewsActivity1 activity;
	
	public AnimRecycleListener(ArNewsActivity1 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart() {
		
	}

	@Override
	public void onAnimationRepeat() {
		
	}

	@Override
	public void onAnimationEnd() {
		// animationFinished gates the tilt trigger in onSensorChanged, so the news list cannot
		// start before this runs.
		activity.animation.stop();
		
		activity.animationFinished = true;
		
		activity.recycleAnimation = new FrameAnimator(activity.animImage, activity.getResourceIds(R.array.anim_list_ar_recycle), 40, true);
		activity.recycleAnimation.setListener(new SilentAnimationListener(this));
	}
	
}
