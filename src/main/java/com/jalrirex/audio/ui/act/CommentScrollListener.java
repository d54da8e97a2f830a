/*
 * Watches scrolling of the activity's comment list and drives the floating comment title. It
 * stores the computed scroll offset in activity.scrollPosition. Once the first row has scrolled
 * out, it shows the title, labelled by the type of the first visible item.
 */
package com.jalrirex.audio.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ListScrollTracker;
import com.jalrirex.audio.R;
import core.util.base.ObjectUtils;

class CommentScrollListener implements ScrollListView.OnScrollChangedListener{

    final AudioActivity activity;

    ListScrollTracker helper;

    CommentScrollListener(AudioActivity activity) {
        this.activity = activity;
        this.helper = new ListScrollTracker();
    }

    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
        // Scroll tracking runs only for loaded content that allows comments ("1"); otherwise the
        // title stays hidden.
        if (ObjectUtils.isNotEmpty(activity.content) && "1".equals(activity.content.getAllow_comment())) {
            activity.scrollPosition = helper.computeScrollY(activity.scrollListView);
            if (activity.scrollListView.getFirstVisiblePosition() >= 1) {
                activity.commentTitleLayout.setVisibility(View.VISIBLE);

                int firstVisiblePosition = activity.scrollListView.getFirstVisiblePosition();
                // A BaseBean with layout type 1 gets the better-comments label; any other item,
                // including non-BaseBean items, gets the latest label.
                if (activity.scrollListView.getAdapter().getItem(firstVisiblePosition) instanceof BaseBean
                        && 1 == ((BaseBean) activity.scrollListView.getAdapter().getItem(firstVisiblePosition)).getItemLayoutType()) {
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_better));
                } else {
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
