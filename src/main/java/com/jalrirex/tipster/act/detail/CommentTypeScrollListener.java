/*
 * Keeps the pinned comment header in step with the detail list as it scrolls. On each scroll
 * change it reads the activity's shared list view and loaded detail rather than the callback's
 * arguments. The header is shown only once the first row has scrolled away and comments are
 * allowed, and it is labelled by the kind of comment item at the top.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ListScrollTracker;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

class CommentTypeScrollListener implements ScrollListView.OnScrollChangedListener {

    final TipsterDetailActivity activity;

    ListScrollTracker scrollTracker;

    CommentTypeScrollListener(TipsterDetailActivity activity) {
        this.activity = activity;
        scrollTracker = new ListScrollTracker();
    }

    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollPosition) {
        // Comments count as allowed only when the detail is loaded and allow_comment is exactly
        // the string "1"; a null detail or any other value hides the header.
        if (ObjectUtils.isNotEmpty(activity.detail) && "1".equals(activity.detail.getAllow_comment())) {
            // While position 0 is the first visible row the header stays hidden; from position 1
            // on it is shown.
            if (activity.listView.getFirstVisiblePosition() >= 1) {
                activity.commentTitleLayout.setVisibility(View.VISIBLE);

                int firstVisiblePosition = activity.listView.getFirstVisiblePosition();

                // item layout type 1 marks the better-comment section
                if (activity.listView.getAdapter().getItem(firstVisiblePosition) instanceof BaseBean && 1 == ((BaseBean)
                        activity.listView.getAdapter().getItem(firstVisiblePosition)).getItemLayoutType()) {
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_better));
                } else {
                    // An item that is not a BaseBean, or has any layout type other than 1, gets
                    // the latest-comments label.
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_latest));
                }
            } else {
                activity.commentTitleLayout.setVisibility(View.GONE);
            }
        } else {
            activity.commentTitleLayout.setVisibility(View.GONE);
        }
    }

}
