/*
 * Routes button presses on video list rows to the play-list activity. Like, comment and share each
 * delegate to activity methods, and touches feed the like gesture.
 */
package com.jalrirex.app.video.ui.act;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;

import core.util.base.ObjectUtils;

/**
 * 视频列表项点击回调
 */
class ContentItemListener implements ContentListView.OnButtonClickListener {
    final VideoPlayListActivity activity;

    ContentItemListener(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeClick(ContentStruct content) {
        // The order is fixed: first pause a player that is no longer on screen, then update the
        // item, then refresh the row states.
        activity.pauseIfHidden(activity.listView.getRecyclerView());
        activity.checkStruct(content);
        activity.refreshContentState();
    }

    @Override
    public void onCommentClick(ContentStruct content) {
        activity.showCommentDialog(content);
    }

    @Override
    public void onShareClick(ContentStruct content) {
        activity.shareContent(content);
    }

    @Override
    public void onItemTouch(RecyclerView.ViewHolder holder, View showText, MotionEvent ev, BubbleView icon, ContentStruct content) {
        // Touching a different item than the selected one first resets the like state, so a
        // running like gesture never carries over from one row to another.
        if (ObjectUtils.isNotEmpty(activity.selectedContent) && !activity.selectedContent.equals(content)) {
            activity.resetLikeState();
        }

        activity.selectedContent = content;
        // likeCount is taken from the item before onLikeTouch, so counting starts from the
        // stored value.
        activity.likeCount = content.getLikeCount();
        activity.onLikeTouch(holder, showText, ev, icon, content);
    }
}
