/*
 * Watches list scrolling on the question detail page and shows or hides the pinned comment title
 * bar. It also records the scroll distance that updateScrollAnchor later reads. The bar only
 * appears when a detail has loaded and it allows comments.
 */
package com.jalrirex.qa.act.detail;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ListScrollTracker;

import core.util.base.ObjectUtils;

class CommentScrollListener implements ScrollListView.OnScrollChangedListener {
    CommentScrollListener(DetailQaActivity paramDetailQaActivity) {
        this.activity = paramDetailQaActivity;
        // The tracker is created once per listener so it can build the scroll distance across
        // successive callbacks.
        this.scrollTracker = new ListScrollTracker();
    }

    final DetailQaActivity activity;

    ListScrollTracker scrollTracker;

    @Override
    public void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        if ((ObjectUtils.isNotEmpty(this.activity.qaDetail)) && ("1".equals(this.activity.qaDetail.getAllow_comment()))) {
            // Stored on the activity so updateScrollAnchor can pass it to ListScrollHelper.
            this.activity.scrollDistance = this.scrollTracker.computeScrollY(this.activity.listView);
            //首个可见位置不小于1时显示评论标题栏
            if (this.activity.listView.getFirstVisiblePosition() >= 1) {
                this.activity.commentTitleLayout.setVisibility(View.VISIBLE);
                int i = this.activity.listView.getFirstVisiblePosition();
                // The title follows the top visible row. A BaseBean with layout type 1 shows the
                // featured-answers label. Any other item, including a non-BaseBean, shows the
                // latest-answers label.
                if (((this.activity.listView.getAdapter().getItem(i) instanceof BaseBean)) && (1 == ((BaseBean) this.activity.listView.getAdapter().getItem(i)).getItemLayoutType())) {
                    this.activity.commentTypeTitle.setText("精华回答");
                } else {
                    this.activity.commentTypeTitle.setText("最新回答");
                }
            } else {
                this.activity.commentTitleLayout.setVisibility(View.GONE);
            }
        } else {
            // With no detail loaded yet, or comments not allowed, the bar stays hidden whatever
            // the scroll position.
            this.activity.commentTitleLayout.setVisibility(View.GONE);
        }
    }
}
