/*
 * Runs on every scroll of the article list to keep TxtImgRefreshCopyActivity's floating media and
 * comment title in step with the scroll position. It reads the on-screen top of the video and
 * audio slots in the list header and compares each with statusBarHeight to tell whether the slot
 * has scrolled under the status bar. From that it swaps the in-header audio bar for the floating
 * mainAudioLayout, or floats the portrait video full width at the top and puts it back in its
 * slot. It also records the scroll offset in readRecord and shows a comment section title once the
 * list is past its first row. Apart from scrollHelper, all the state it reads and changes is in
 * the activity's fields.
 */
package com.jalrirex.news.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ListScrollTracker;
import com.jalrirex.news.R;

import core.util.base.ObjectUtils;

/**
 * 列表滚动时的监听，处理视频、音频区的浮动和评论标题的显示
 */
class ListScrollListener implements ScrollListView.OnScrollChangedListener {
    
    final TxtImgRefreshCopyActivity activity;
    /**
     * One tracker per listener, reused on each scroll to compute readRecord.
     */
    ListScrollTracker scrollHelper;
    
    ListScrollListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
        scrollHelper = new ListScrollTracker();
    }
    
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Z-order comes first. A started or paused video is raised, and the bottom bar is raised
        // above it; otherwise the floating audio bar is raised when lastAudioFlag is 1.
        if (ObjectUtils.isNotEmpty(activity.videoLayout)
                && ObjectUtils.isNotEmpty(activity.videoView)
                && (activity.videoView.isPlaying() || activity.videoView.isPaused())) {
            // 当前有视频且视频开启则拖在最前面
            activity.videoLayout.bringToFront();
            if (ObjectUtils.isNotEmpty(activity.bottomLayout))
                activity.bottomLayout.bringToFront();
        } else if (ObjectUtils.isNotEmpty(activity.mainAudioLayout)
                && activity.lastAudioFlag == 1) {
            // 如果不是视频播放则将音频拖在最前面
            activity.mainAudioLayout.bringToFront();
        }
        // 判断视频开启位置和音频开启位置，当不在屏幕顶部时显示常开的音频或视频界面
        int[] floatVideoLayoutLocation = new int[2];
        // A missing slot leaves its location at [0, 0], so its y of 0 counts as already scrolled
        // under the status bar.
        if (ObjectUtils.isNotEmpty(activity.videoLayoutInHeader)) {
            activity.videoLayoutInHeader.getLocationOnScreen(
                    floatVideoLayoutLocation);
        }
        int[] floatAudioLayoutLocation = new int[2];
        if (ObjectUtils.isNotEmpty(activity.audioLayoutInHeader)) {
            activity.audioLayoutInHeader.getLocationOnScreen(
                    floatAudioLayoutLocation);
        }
        // Shows the floating audio bar when the play button drawable is at level 1 and the header
        // audio slot is out of view. That means either the list is past row 0, or row 0 is visible
        // but the slot's top y is at or above statusBarHeight (for example, y 40 with
        // statusBarHeight 60).
        if (ObjectUtils.isNotEmpty(activity.mainAudioLayout)
                && activity.audioPlayBtnImg.getDrawable().getLevel() == 1
                && ((activity.listView.getFirstVisiblePosition() == 0
                && activity.statusBarHeight >= floatAudioLayoutLocation[1])
                || activity.listView.getFirstVisiblePosition() > 0)) {
            // 在音频播放的时候，显示主音频区
            activity.audioLayoutInHeader.setVisibility(View.INVISIBLE);
            activity.mainAudioLayout.setVisibility(View.VISIBLE);
            activity.audioShown = true;
            // The bar's animation runs only while lastAudioFlag is 1; any other value stops it.
            if (activity.lastAudioFlag == 1) {
                activity.audioAnimation.start();
            } else {
                activity.audioAnimation.stop();
            }
            // 隐藏主音频区
        } else if (ObjectUtils.isNotEmpty(activity.mainAudioLayout)
                && (activity.audioPlayBtnImg.getDrawable().getLevel() != 0
                || !activity.audioShown
                || activity.statusBarHeight
                <= floatAudioLayoutLocation[1])) {
            // Otherwise, the floating bar is hidden and the header slot is shown again when the
            // drawable level is not 0, when the bar was not showing, or when the slot's top is at
            // or below the status bar.
            activity.audioShown = false;
            activity.audioLayoutInHeader.setVisibility(View.VISIBLE);
            activity.mainAudioLayout.setVisibility(View.GONE);
            activity.audioAnimation.stop();
        }
        
        // 如果是竖屏则要将视频浮动
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                == activity.getRequestedOrientation()
                && !activity.playFromWeb) {
            // Applies only in portrait and not when playing from the web. A started or paused
            // video whose header slot has scrolled under the status bar is widened to the screen
            // and pinned at topMargin 0. imageLoadFlag then stays true, so this is not redone
            // until the video is put back.
            if (ObjectUtils.isNotEmpty(activity.videoLayout)
                    && ObjectUtils.isNotEmpty(activity.videoView)
                    && (activity.videoView.isPlaying() || activity.videoView.isPaused()) // 如果视频开启在显示时
                    && ((activity.listView.getFirstVisiblePosition()
                    == 0 && activity.statusBarHeight
                    >= floatVideoLayoutLocation[1])
                    || (activity.listView.getFirstVisiblePosition()
                    > 0))
                    && !activity.imageLoadFlag) {
                // 将视频恢复到屏宽状态
                activity.imageLoadFlag = true;
                // Edits the params object held by the activity, which the restore branch reloads
                // from videoLayout before changing it.
                activity.videoLayoutParamsHolder.width = ScreenUtil2.getScreenWidth(
                        activity.context);
                activity.videoLayoutParamsHolder.topMargin = 0;
                activity.videoLayoutParamsHolder.addRule(RelativeLayout.CENTER_HORIZONTAL);
                activity.videoLayout.setLayoutParams(activity.videoLayoutParamsHolder);
            } else if (ObjectUtils.isNotEmpty(activity.videoLayout)
                    && (!ObjectUtils.isNotEmpty(activity.videoView)
                    || !activity.videoView.isPlaying()
                    || !activity.imageLoadFlag
                    || activity.statusBarHeight
                    <= floatVideoLayoutLocation[1])
                    && ((ObjectUtils.isNotEmpty(activity.videoView)
                    && !(activity.videoView.isPlaying() || activity.videoView.isPaused()))
                    || (ObjectUtils.isNotEmpty(
                    activity.videoView)
                    && (activity.videoView.isPlaying() || activity.videoView.isPaused())
                    && activity.statusBarHeight
                    < floatVideoLayoutLocation[1]))) {
                // 视频恢复到视频初始位置
                if (ObjectUtils.isNotEmpty(activity.listView)
                        && activity.listView.getFirstVisiblePosition()
                        == 0) {
                    // The video is put back only while row 0 is visible, so the slot's y is on
                    // screen. topMargin is slot y minus statusBarHeight (slot y 300 and
                    // statusBarHeight 60 give 240), and width returns to contentWidth.
                    activity.imageLoadFlag = false;
                    activity.videoLayoutParamsHolder = (RelativeLayout.LayoutParams) activity.videoLayout.getLayoutParams();
                    activity.videoLayoutParamsHolder.width = activity.contentWidth;
                    activity.videoLayoutParamsHolder.topMargin = floatVideoLayoutLocation[1]
                            - activity.statusBarHeight;
                    activity.videoLayoutParamsHolder.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    activity.videoLayout.setLayoutParams(activity.videoLayoutParamsHolder);
                    // The restored video is made visible only once comments have loaded.
                    if (activity.commentLoadedFlag)
                        activity.videoLayout.setVisibility(View.VISIBLE);
                } else if (ObjectUtils.isNotEmpty(activity.listView)
                        && activity.listView.getFirstVisiblePosition()
                        > 0
                        // 当视频未开启时
                        && !(activity.videoView.isPlaying() || activity.videoView.isPaused())) {
                    // Past row 0 with no video started, the video area is hidden instead of moved.
                    activity.videoLayout.setVisibility(View.GONE);
                }
            }
        }
        // 移动列表时记录滚动位置
        activity.readRecord = scrollHelper.computeScrollY(activity.listView);
        
        // 是否显示评论标题
        if (ObjectUtils.isNotEmpty(activity.content) && "1".equals(
                activity.content.getAllow_comment())) {
            // 滚动到评论区的时候，显示精彩或最新文本
            if (activity.listView.getFirstVisiblePosition() >= 1) {
                activity.commentTitleLayout.setVisibility(View.VISIBLE);
                int position = activity.listView.getFirstVisiblePosition();
                // Rows from position 1 on are the comment area. The title shows
                // comment_type_better while the top visible row has item layout type 1, and
                // comment_type_latest otherwise.
                if (activity.listView.getAdapter().getItem(position) instanceof BaseBean
                        && 1 == ((BaseBean)activity.listView.getAdapter().getItem(
                        position)).getItemLayoutType()) {
                    activity.commentTypeTitleText.setText(activity.getResources().getString(R.string.comment_type_better));
                } else {
                    activity.commentTypeTitleText.setText(
                            activity.getResources().getString(R.string.comment_type_latest));
                }
            } else {
                activity.commentTitleLayout.setVisibility(View.GONE);
            }
        } else {
            // When allow_comment is not "1", or there is no content, the title never shows.
            activity.commentTitleLayout.setVisibility(View.GONE);
        }
    }
}
