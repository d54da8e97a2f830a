/*
 * Shows or hides the floating comment section title as the article detail list scrolls, and stores
 * the list's scroll offset in scrollTime through a ListScrollTracker. The title appears only for
 * articles that allow comments, once the first row is off screen. Its text depends on the first
 * visible item.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ListScrollTracker;
import com.jalrirex.shot.R;
import core.util.base.ObjectUtils;

/**
 * 功能描述：ListView 滚动视图，更新评论头布局
 */
class CommentHeaderScrollListener implements ScrollListView.OnScrollChangedListener {

    private final AticleDetailAct activity;
    private ListScrollTracker helper;

    CommentHeaderScrollListener(AticleDetailAct activity) {
        this.activity = activity;
        helper = new ListScrollTracker();
    }

    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState) {
        // Without an article, or when allow_comment is not "1", the title is hidden and scrollTime
        // is not updated.
        if (ObjectUtils.isNotEmpty(activity.article) && "1".equals(activity.article.getAllow_comment())) {
            activity.scrollTime = helper.computeScrollY(activity.listView);
            // Position 0 is the first row. From position 1 on it has scrolled away, so the title
            // bar is shown.
            if (activity.listView.getFirstVisiblePosition() >= 1) {
                activity.commentTitleLayout.setVisibility(View.VISIBLE);
                // 判断首个可见条目的数据类型，显示“最新评论”还是“最热评论”
                int position = activity.listView.getFirstVisiblePosition();
                // For example, if the first visible item is a BaseBean with layout type 1, the
                // title reads comment_type_better. A layout type of 2, or an item that is not a
                // BaseBean, gives comment_type_latest.
                if (!(activity.listView.getAdapter().getItem(position) instanceof BaseBean)) {
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_latest));
                } else if (1 == ((BaseBean) activity.listView.getAdapter().getItem(position)).getItemLayoutType()) {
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
