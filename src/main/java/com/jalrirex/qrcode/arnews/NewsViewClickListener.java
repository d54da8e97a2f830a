/*
 * Starts a flip on a NewsView when clicked, passing 500 and true; clicks on any other view are
 * ignored.
 */
package com.jalrirex.qrcode.arnews;

import android.view.View;

import com.jalrirex.qrcode.arnews.view.NewsView;

class NewsViewClickListener implements View.OnClickListener {
	
	ArNewsActivity activity;

	public NewsViewClickListener(ArNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v instanceof NewsView){
			((NewsView) v).startFlip(500, true);
		}
	}

}
