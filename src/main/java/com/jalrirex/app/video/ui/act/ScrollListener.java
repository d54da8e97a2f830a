/*
 * Follows the play list's scrolling. When scrolling stops, it starts the first visible video and
 * loads comment counts. On every scroll step it records the visible position range in the activity
 * and pauses videos that have gone off screen.
 */
package com.jalrirex.app.video.ui.act;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 滚动监听
 */
class ScrollListener implements ContentListView.OnListScrollListener {
    final VideoPlayListActivity activity;

    ScrollListener(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            // Dragging and settling only log; all real work waits for the idle state.
            case RecyclerView.SCROLL_STATE_DRAGGING: // 手指拖动
                Logger.debug("recyclerView \u624b\u6307\u62d6\u52a8");
                break;
            case RecyclerView.SCROLL_STATE_IDLE: // 停止滚动
                Logger.debug("recyclerView \u6eda\u52a8\u505c\u6b62");
                activity.playFirstVisible(recyclerView);
                activity.loadCommentCounts(recyclerView);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滚动
                Logger.debug("recyclerView \u60ef\u6027\u6eda\u52a8");
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Logger.debug("recyclerView \u6eda\u52a8");
        if (ObjectUtils.isNotEmpty(activity.layoutManager)) {
            activity.firstCompletePos = activity.layoutManager.findFirstCompletelyVisibleItemPosition();
            activity.lastCompletePos = activity.layoutManager.findLastCompletelyVisibleItemPosition();
            // Both values are differences, not sizes: completely visible positions 2 to 4 give 2,
            // one less than the three items.
            activity.completelyVisibleCount = activity.lastCompletePos - activity.firstCompletePos;

            activity.firstVisiblePos = activity.layoutManager.findFirstVisibleItemPosition();
            activity.lastVisiblePos = activity.layoutManager.findLastVisibleItemPosition();
            activity.lastChildIndex = activity.lastVisiblePos - activity.firstVisiblePos;
        }
        // This runs on every scroll step, even when no layout manager is set.
        activity.pauseIfOffscreen(recyclerView);
    }
}
