/*
 * Handles the video view's cast button. It closes any float view, quits the current DLNA session
 * and builds a new DLNA bean from the content. It then pauses local playback and shows the DLNA
 * device view with its search animation, passing it the bean.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

import core.util.base.ObjectUtils;

/**
 * 投屏点击回调
 */
class VideoPlayCallback implements CustomVideoView.OnDlnaBtnClickListener {
	final TxtImgRefreshCopyActivity activity;

	VideoPlayCallback(TxtImgRefreshCopyActivity act) {
		this.activity = act;
	}

	@Override
	public void onDlnaBtnClickListener(View v) {
		if (ObjectUtils.isNotEmpty(activity.floatView)) {
			activity.floatView.dismiss();
		}
		activity.quitDlna();
		// The bean is built before setData below, which hands activity.dlnaBean to the DLNA view.
		TxtImgRefreshCopyActivity.callBuildDlnaBean(activity, activity.content);
		// pendingRefresh is set only when the video was not already paused before the pause call
		// below.
		if (!activity.videoView.isPaused()) {
			activity.pendingRefresh = true;
		}
		activity.videoView.pausePlayback();
		activity.orientationListener.disable();
		activity.dlnaView.show();
		activity.dlnaView.searchAnim(true);
		activity.dlnaView.setData(activity.dlnaBean);
	}
}
