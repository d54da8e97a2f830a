/*
 * On each scroll of the comment list, shows a floating section title telling whether the first
 * visible row belongs to the better or the latest comments, or hides it. The title shows only when
 * items exist, the first load has finished, a first visible position exists and autoLoaded is
 * false. RefreshOffsetListener sets autoLoaded while the pull-to-refresh header is pulled down.
 */
package com.jalrirex.app.comment.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.common.ui.widget.ScrollListView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class ListScrollHintListener implements ScrollListView.OnScrollChangedListener {
    final CommentListView listView;

    ListScrollHintListener(CommentListView commentListView) {
        this.listView = commentListView;
    }

    @Override
    public void onScrollChanged(int l, int t, int ol, int ot) {
        if (ObjectUtils.isNotEmpty(listView.commentManager.getItems())
                && listView.commentManager.isLoaded()
                && listView.commentListView.getFirstVisiblePosition()>=0 && !listView.autoLoaded) {
            Logger.debug("getOffsetToRefresh onScrollChanged");
            listView.titleLayout.setVisibility(View.VISIBLE);
            int firstPosition = listView.commentListView.getFirstVisiblePosition();
            Object cover = listView.commentListView.getAdapter().getItem(firstPosition);
            // Rows are told apart by BaseBean item layout type. Type 1 gives the better-comments
            // title; any other row, including non-BaseBean items, gives the latest title.
            if(cover instanceof BaseBean && 1 == ((BaseBean)cover).getItemLayoutType()){
                listView.typeTitleText.setText(listView.getResources().getString(R.string.comment_type_better));
            }else {
                listView.typeTitleText.setText(listView.getResources().getString(R.string.comment_type_latest));
            }
        } else {
            listView.titleLayout.setVisibility(View.GONE);
        }
    }
}
