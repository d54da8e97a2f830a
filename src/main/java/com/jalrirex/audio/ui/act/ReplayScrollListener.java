/*
 * Keeps the replay page's floating comment header in step with the list's scrolling. When content
 * exists and allows comments, each scroll event stores the tracked Y offset in
 * commentScrollOffset. The header is then shown once the first visible row is past position 0,
 * with a title chosen by that row's kind. Otherwise the header is hidden.
 */
package com.jalrirex.audio.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ListScrollTracker;
import com.jalrirex.audio.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 评论列表滚动监听（回放页）
 */
class ReplayScrollListener implements ScrollListView.OnScrollChangedListener {

    final AudioReplayActivity activity;
    /**
     * Created once in the constructor and reused on every scroll callback to compute the list's Y
     * offset.
     */
    ListScrollTracker recorder;

    ReplayScrollListener(AudioReplayActivity activity) {
        this.activity = activity;
        recorder = new ListScrollTracker();
    }

    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagestate) {
        if (ObjectUtils.isNotEmpty(activity.content) && "1".equals(activity.content.getAllow_comment())) {
            activity.commentScrollOffset = recorder.computeScrollY(activity.scrollListView);
            if (activity.scrollListView.getFirstVisiblePosition() >= 1) {
                activity.commentTitleLayout.setVisibility(View.VISIBLE);
                int current = activity.scrollListView.getFirstVisiblePosition();
                // A BaseBean row with layout type 1 gets the better-comments title. Any other row,
                // including non-BaseBean items, gets the latest-comments title. For example, a
                // first visible row 4 of type 1 shows the better title.
                if (activity.scrollListView.getAdapter().getItem(current) instanceof BaseBean && 1 == ((BaseBean) activity.scrollListView.getAdapter().getItem(current)).getItemLayoutType()) {
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_better));
                } else {
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_latest));
                }
            } else {
                // Position 0 means the list top is in view, so the floating header is hidden.
                activity.commentTitleLayout.setVisibility(View.GONE);
            }
            Logger.debug("record: " + activity.commentScrollOffset);
        } else {
            // Empty content or comments not allowed also hide the header, and the offset is left
            // as it was.
            activity.commentTitleLayout.setVisibility(View.GONE);
        }
    }
}
