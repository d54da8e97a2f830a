/*
 * Moves the page title to the centre and shows the header line once the list has scrolled past the
 * header's height. It reverses both when the list scrolls back.
 */
package com.jalrirex.mypoints.ui.act;

import android.view.View;
import android.widget.AbsListView;

import core.util.base.ObjectUtils;

class ListScrollListener implements com.chanven.lib.cptr.loadmore.OnListScrollListener {
    private final MyPointActivity activity;

    ListScrollListener(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 设置titleView移动动画
        if (ObjectUtils.isNotEmpty(activity.headerView)) {
            // The scroll callback's own arguments are not used here. The distance comes from
            // getScrollDistance and is compared with the header's height.
            int onScreenPos = activity.getScrollDistance();
            if (onScreenPos >= activity.headerView.getHeight()) {
                // titleMoved makes each animation run once per crossing of the threshold rather
                // than on every scroll event.
                if (!activity.titleMoved) {
                    activity.headerLineView.setVisibility(View.VISIBLE);
                    activity.moveTitleToCenter();
                    activity.titleMoved = true;
                }
            } else {
                if (activity.titleMoved) {
                    activity.headerLineView.setVisibility(View.GONE);
                    activity.moveTitleBack();
                    activity.titleMoved = false;
                }
            }
        }
    }
}
