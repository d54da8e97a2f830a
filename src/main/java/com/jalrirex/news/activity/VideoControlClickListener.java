/*
 * Handles the video's full-screen button, but only for vertical videos: if the view is now
 * full-screen it calls onLandscape, otherwise onPortrait. Horizontal videos are left untouched.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

/**
 * 内容页 视频控制
 */
class VideoControlClickListener implements CustomVideoView.FullButtonClickListener {
  final TxtImgRefreshCopyActivity activity;

  VideoControlClickListener(TxtImgRefreshCopyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFullButtonClick(View v) {
    if(activity.videoView.isVerticalVideo()) {
      if(activity.videoView.isFullscreen()) {
        activity.onLandscape();
      } else {
        activity.onPortrait();
      }
    }
  }
}
