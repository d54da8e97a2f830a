/*
 * Reacts to the activity's video playback events. onPrepared resets the duration-report flag and
 * enables the orientation listener unless dlnaView is showing. onCompletion reports the duration
 * once, shows replay, resizes the floating video layout and moves it back over its header slot. In
 * portrait, onInfo pins the layout full-width at the top once the slot's screen y is at or above
 * the status bar height.
 */
package com.jalrirex.news.activity;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 内容页 视频状态监听
 */
class VideoPlayerListener implements CustomVideoView.StatusListener {
  final TxtImgRefreshCopyActivity activity;

  VideoPlayerListener(TxtImgRefreshCopyActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    return false;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Stays {0, 0} when videoLayoutInHeader is null, which makes topMargin 0 below.
    int[] position = new int[2];

    try {
      // durationReported limits the report to once per preparation; onPrepared sets it back to
      // false.
      if(ObjectUtils.isNotEmpty(activity.content) && activity.content.hasVideoUrl() && ObjectUtils.isNotEmpty(activity.videoView) && !activity.durationReported) {
        activity.durationReported = true;
        StatisticsTool.logNewsVideoPlay(UserSession.getUserId(), activity.content.getId(),activity.content.getTitle(),mp.getDuration(),1);
      }
    } catch (Exception e) {
      e.printStackTrace();

    }
    activity.videoView.stopAndShowReplay();

    if(ObjectUtils.isNotEmpty(activity.videoLayoutInHeader)) {
      activity.videoLayoutInHeader.getLocationOnScreen(position);
    }

    Logger.debug("position : " + position[0]);
    Logger.debug("record : " + activity.savedRecord);

    ViewGroup.LayoutParams lp = ObjectUtils.isNotEmpty(activity.videoLayoutInHeader)
            ? activity.videoLayoutInHeader.getLayoutParams() : null;

    activity.videoLayoutParamsHolder = (RelativeLayout.LayoutParams)
            activity.videoLayout.getLayoutParams();
    // Sizes the layout at 4:3 from contentWidth; for example, 340 wide gives 340 * 3 / 4 = 255
    // high.
    activity.videoLayoutParamsHolder.width = activity.contentWidth;
    activity.videoLayoutParamsHolder.height = activity.contentWidth * 3 / 4;

    if(activity.getOrientation()== Configuration.ORIENTATION_LANDSCAPE){
      // The top margin is the header slot's screen y, which puts the layout back over the slot.
      activity.videoLayoutParamsHolder.topMargin = position[1];
    }else {
      activity.videoLayoutParamsHolder.topMargin = position[1];
    }

    Logger.debug("topMargin  onCompletion： " + activity.videoLayoutParamsHolder.topMargin + " statusBarH : " + activity.statusBarHeight + " position : " + position[1]);

    activity.videoLayoutParamsHolder.addRule(RelativeLayout.CENTER_HORIZONTAL);
    activity.videoLayout.setLayoutParams(activity.videoLayoutParamsHolder);

    // A vertical video leaves full screen and returns to portrait when it ends.
    if(activity.videoView.isVerticalVideo()) {
      activity.onPortrait();
      activity.videoView.setFullscreen(false);
    }

    // Hides the layout when the slot's screen x is 0 and savedRecord is non-zero; a null slot also
    // gives x 0.
    if(position[0] == 0 && activity.savedRecord != 0) {
      activity.videoLayout.setVisibility(View.GONE);
    }

    if(activity.finishing) {
      activity.videoLayout.setVisibility(View.GONE);
      activity.videoView.setCompleted(false); // 取消完成状态，避免页面重新显示还有图标的错误
      // The flag is consumed here, so later completions are handled normally.
      activity.finishing = false;
    }
  }

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra) {
    // Landscape returns at once without touching the layout.
    if(activity.context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
      return false;
    }
    int[] position = new int[2];
    if(ObjectUtils.isNotEmpty(activity.videoLayoutInHeader)) {
      activity.videoLayoutInHeader.getLocationOnScreen(position);
    }

    // Requires the layout and view to exist, the video to be playing or paused, and the slot's y
    // to be at most statusBarHeight.
    if(ObjectUtils.isNotEmpty(activity.videoLayout)&&ObjectUtils.isNotEmpty(activity.videoView)&&
            (activity.videoView.isPlaying()||activity.videoView.isPaused())&&activity.statusBarHeight>=position[1]&&
            activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
      activity.videoLayoutParamsHolder = (RelativeLayout.LayoutParams)
              activity.videoLayout.getLayoutParams();
      // Full screen width with topMargin 0 keeps the video at the top while its slot is scrolled
      // away.
      activity.videoLayoutParamsHolder.width = ScreenUtil2.getScreenWidth(activity.context);
      activity.videoLayoutParamsHolder.topMargin = 0;
      activity.videoLayoutParamsHolder.addRule(RelativeLayout.CENTER_HORIZONTAL);
      activity.videoLayout.setLayoutParams(activity.videoLayoutParamsHolder);

    }
    return false;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    activity.durationReported = false;

    // The orientation listener stays off while dlnaView is showing.
    if (!activity.dlnaView.isShowing()) {
      activity.orientationListener.enable();
    }
  }
}
