/*
 * A WebView that stops its parent from intercepting touches while the page can still scroll, and
 * gives the gesture back once the content hits a scroll edge. onOverScrolled records whether
 * either axis was clamped, and onTouchEvent reads that flag on each move event, while down resets
 * it.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 滚动底部处理
 * 
 */
public class ExtendedWebView extends WebView {

	public boolean overScrolled = false;

	public ExtendedWebView(Context context) {
		super(context);
	}

	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		overScrolled = clampedX || clampedY;
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			overScrolled = false;
			requestDisallowInterceptTouchEvent(true);

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if(overScrolled){
				requestDisallowInterceptTouchEvent(false);
			}else{
				requestDisallowInterceptTouchEvent(true);
			}
		}else{
			requestDisallowInterceptTouchEvent(false);
		}

		return super.onTouchEvent(event);
	}

}
