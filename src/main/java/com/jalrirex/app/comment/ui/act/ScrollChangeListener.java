/*
 * On each scroll change, hides the title bar while the list is at the top and shows it otherwise;
 * outside essence mode it also sets the title text from the first visible item's type.
 */
package com.jalrirex.app.comment.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ListScrollTracker;

/**
 * 滚动监听
 */
class ScrollChangeListener implements ScrollListView.OnScrollChangedListener {

    final CommentListActivity activity;

    ScrollChangeListener(CommentListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 滚动位置为0时隐藏标题栏，滚动后显示
        ListScrollTracker tracker = new ListScrollTracker();
        // A new tracker measures the list's offset on every event; 0 or less counts as the top, so
        // 0 hides the bar and 120 shows it.
        int scrollHeight = tracker.computeScrollY(activity.listView);
        if (scrollHeight <= 0) {
            activity.titleLayout.setVisibility(View.GONE);
        } else {
            activity.titleLayout.setVisibility(View.VISIBLE);
        }
        int firstVisiblePos = activity.listView.getFirstVisiblePosition();
        // 非精选模式下，按首个可见条目的类型切换标题
        if (!activity.isEssence) {
            // The item comes from the adapter at the first visible position: a BaseBean with
            // layout type 1 gives the featured label, and any other type or a non-BaseBean item
            // gives the latest label.
            Object object = activity.listView.getAdapter().getItem(firstVisiblePos);
            if (object instanceof BaseBean) {
                if (1 == ((BaseBean) activity.listView.getAdapter().getItem(firstVisiblePos)).getItemLayoutType()) {
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_better));
                } else {
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_latest));
                }
            } else {
                activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_latest));
            }
        }
    }
}
