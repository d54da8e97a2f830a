/*
 * Moves the video layout back over the header's video slot and plays the content there. The layout
 * is placed at the slot's on-screen top and sized to the content width. Playback then starts
 * through DLNA or local autoplay, depending on whether the float was dismissed.
 */
package com.jalrirex.news.activity;

import android.view.View;
import android.widget.RelativeLayout;

import core.util.base.ObjectUtils;

/**
 * 转换布局
 */
class ToggleLayoutClickListener implements View.OnClickListener {
	final TxtImgRefreshCopyActivity activity;

	ToggleLayoutClickListener(TxtImgRefreshCopyActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.playFromWeb = false;
		activity.commentLoadedFlag = true;
		activity.videoLayout.setVisibility(View.VISIBLE);
		activity.closeVideoBtn.setVisibility(View.GONE);
		int[] position = new int[2];
		// Without a header video layout, the position stays {0, 0}, so the top margin becomes
		// minus statusBarHeight.
		if (ObjectUtils.isNotEmpty(activity.videoLayoutInHeader)) {
			activity.videoLayoutInHeader.getLocationOnScreen(position);
		}
		activity.videoLayoutParamsHolder = (RelativeLayout.LayoutParams) activity.videoLayout.getLayoutParams();
		activity.videoLayoutParamsHolder.width = activity.contentWidth;
		// The status bar height is taken off the screen y; for example, a slot at y = 300 with a
		// 72 px status bar gives a top margin of 228.
		activity.videoLayoutParamsHolder.topMargin = position[1] - activity.statusBarHeight;
		activity.videoLayoutParamsHolder.addRule(RelativeLayout.CENTER_HORIZONTAL);
		activity.videoLayout.setLayoutParams(activity.videoLayoutParamsHolder);
		// When the float was dismissed, DLNA play is started and local autoplay is turned off;
		// otherwise the video view autoplays.
		if (activity.floatDismissed) {
			activity.startDlnaPlay();
			activity.videoView.setAutoPlay(false);
		} else {
			activity.videoView.setAutoPlay(true);
		}
		activity.playVideo(activity.content);
	}
}
