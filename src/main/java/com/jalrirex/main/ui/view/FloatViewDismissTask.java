/*
 * Runnable that finishes a FloatView dismissal: it removes the view from its container, clears
 * showing and animating, then calls dismissListener if one is set.
 */
package com.jalrirex.main.ui.view;

class FloatViewDismissTask implements Runnable {
	final FloatView floatView;
	FloatViewDismissTask(FloatView floatView){
		this.floatView = floatView;
	}
	@Override
	public void run() {
		floatView.container.removeView(floatView.view);
		floatView.showing = false;
		floatView.animating = false;
		if(floatView.dismissListener != null){
			floatView.dismissListener.onDismiss(floatView);
		}
	}
}
