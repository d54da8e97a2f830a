/*
 * Ends the intro frame animation of ArNewsActivity: it stops the first animator, sets
 * orientationReady, and builds the looping animator with a listener that does nothing.
 */
package com.jalrirex.qrcode.arnews;

import com.jalrirex.qrcode.R;
import com.jalrirex.qrcode.arnews.animation.FrameAnimator;

class LegacyAnimRecycleListener implements FrameAnimator.AnimationListener {

	final ArNewsActivity activity;
	
	public LegacyAnimRecycleListener(ArNewsActivity activity) {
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

		activity.animImageAnimator.stop();
		
		activity.orientationReady = true;
		activity.recycleImageAnimator = new FrameAnimator(activity.animImage, activity.getResourceIds(R.array.anim_list_ar_recycle), 40, true);
		activity.recycleImageAnimator.setListener(new QuietAnimationListener(this));
	}

}
