/*
 * Shows or hides a pinned comment section header as the detail list scrolls, and labels it by the
 * type of the first visible row. The header appears only when the loaded detail has allow_comment
 * equal to "1" and the list has scrolled past its first row.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ListScrollTracker;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;

class CommentTabScrollListener implements ScrollListView.OnScrollChangedListener {

    ListScrollTracker scrollHelper;
    final JnTipsterDetailActivity activity;

    CommentTabScrollListener(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
        this.scrollHelper = new ListScrollTracker();
    }

    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState) {
        // A null detail, or any other allow_comment value, hides the header, including before the
        // detail has loaded.
        if(ObjectUtils.isNotEmpty(this.activity.tipsterDetail) && "1".equals(this.activity.tipsterDetail.getAllow_comment())){
            // The position is read from the list itself, not from the callback arguments. While
            // row 0 is still the first visible row the header stays hidden.
            if(this.activity.listView.getFirstVisiblePosition() >= 1){
                this.activity.commentTitleLayout.setVisibility(View.VISIBLE);
                int firstPosition = this.activity.listView.getFirstVisiblePosition();
                // A BaseBean row with layout type 1 gets the "better" title. Any other row,
                // including items that are not BaseBean, gets the "latest" title.
                if(this.activity.listView.getAdapter().getItem(firstPosition) instanceof BaseBean &&
                        1 == ((BaseBean)this.activity.listView.getAdapter().getItem(firstPosition)).getItemLayoutType()){
                    this.activity.commentTypeTitle.setText(this.activity.getResources().getString(R.string.comment_type_better));
                } else {
                    this.activity.commentTypeTitle.setText(this.activity.getResources().getString(R.string.comment_type_latest));
                }
            } else {
                this.activity.commentTitleLayout.setVisibility(View.GONE);
            }
        } else {
            this.activity.commentTitleLayout.setVisibility(View.GONE);
        }
    }
}
