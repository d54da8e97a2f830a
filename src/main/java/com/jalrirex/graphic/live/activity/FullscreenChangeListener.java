/*
 * Reacts to the video view entering or leaving fullscreen by switching the orientation sensor, the
 * requested orientation and the activity's layout. The layout argument is derived from the video
 * view's vertical flag. After each handled change, portraitMode is recomputed from that flag and
 * the multi-camera view's orientation mode is synced. FullscreenToggleTask completes one path
 * after a 200 ms delay.
 */
package com.jalrirex.graphic.live.activity;

import android.content.pm.ActivityInfo;

import com.jalrirex.app.videoplayer.ui.view.CustomVideoView;

class FullscreenChangeListener implements CustomVideoView.FullScreenListener {

    final TwLiveDetailActivity activity;

    FullscreenChangeListener(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullScreen(boolean fullScreen) {
        // A playMode of -1 makes the listener ignore the change entirely, including the
        // portraitMode update at the end.
        if (activity.playMode == -1) {
            return;
        }
        //全屏显示
        if (fullScreen) {
            activity.videoView.hideControlsNow();
            //禁用方向传感器
            activity.orientationHelper.disable();
            // portraitMode here still holds the value from before this change, because it is only
            // recomputed at the end of the method.
            if (activity.portraitMode) {
                if (activity.fullscreen) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.showPortraitLayout();
                    // Orientation is forced to portrait and the portrait layout is shown first.
                    // The layout and fullscreen flags are then reapplied 200 ms later by
                    // FullscreenToggleTask rather than immediately.
                    activity.videoView.postDelayed(new FullscreenToggleTask(FullscreenChangeListener.this), 200);
                } else {
                    activity.applyLayoutState(!activity.videoView.isVerticalVideo());
                    activity.videoView.setFullscreen(activity.videoView.isVerticalVideo());
                }
            } else {
                activity.applyLayoutState(!activity.videoView.isVerticalVideo());
            }
        } else {
            // The orientation sensor is re-enabled only when none of the news, goods, relation or
            // comment panels is shown. If any of them is shown, the sensor stays disabled.
            if (!activity.newsShown && !activity.goodsShown && !activity.relationShown && !activity.commentShown) {
                if (!activity.commentShown) {
                    activity.orientationHelper.enable();
                }
            } else {
                activity.orientationHelper.disable();
            }

            if (!activity.portraitMode) {
                activity.applyLayoutState(!activity.videoView.isVerticalVideo());
                activity.videoView.setFullscreen(activity.videoView.isVerticalVideo());
            } else {
                // In portrait mode the layout is applied with true only when the activity is not
                // fullscreen; otherwise leaving fullscreen changes no layout here.
                if (!activity.fullscreen) {//非全屏
                    activity.applyLayoutState(true);
                }
            }
        }
        // For example, a vertical video sets portraitMode to false and a non-vertical one sets it
        // to true, and the next call's branches read this value.
        activity.portraitMode = !activity.videoView.isVerticalVideo();
        // With multiple cameras, entering vertical video while autoRotate is set makes the camera
        // view follow the screen and clears autoRotate, so this happens once. Leaving vertical
        // video resets the orientation if the view was following the screen.
        if (activity.hasMultiCamera()) {
            if (activity.videoView.isVerticalVideo() && activity.autoRotate) {
                //多视角切换至全屏后，设置方向跟随屏幕
                activity.multiCameraView.followScreenOrientation();
                activity.autoRotate = false;
            } else if (!activity.videoView.isVerticalVideo() && activity.multiCameraView.isFollowingScreenOrientation()) {
                //从全屏切回非全屏，如果方向为跟随屏幕
                activity.multiCameraView.resetOrientation();
            }
        }
    }
}
