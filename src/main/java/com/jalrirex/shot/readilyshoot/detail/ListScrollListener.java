/*
 * Drives the floating comment header over the detail list as it scrolls. The header appears only
 * when the article allows comments ("1") and the first visible row is past position 0. Its label
 * depends on the type of that row: layout type 1 gives "精华评论" (featured comments), and any other
 * value gives "最新评论" (latest comments). The computed scroll offset is written back to the activity
 * on every qualifying scroll event.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ListScrollTracker;

import core.util.base.ObjectUtils;

class ListScrollListener implements ScrollListView.OnScrollChangedListener {
    final DetailShotActivity activity;
    ListScrollListener(DetailShotActivity activity){
        this.activity =activity;
        // The tracker is created once per listener because computeScrollY runs on every scroll
        // event and may depend on earlier calls.
        listHelper = new ListScrollTracker();
    }
    ListScrollTracker listHelper;
    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount,
                  int totalItemCount, int scrollState) {
        if(ObjectUtils.isNotEmpty(activity.article) && "1".equals(activity.article.getAllow_comment())) {//允许评论才支持滚动悬浮条
            activity.scrollTime = listHelper.computeScrollY(activity.listView);
            // Position 0 is the first row of the list. Once it has scrolled out of view (first
            // visible position 1 or more), the floating header is shown.
            if (activity.listView.getFirstVisiblePosition() >= 1) {
                activity.commentTitleLayout.setVisibility(View.VISIBLE);
                int firstViewPosition = activity.listView.getFirstVisiblePosition();
                // The instanceof check lets rows that are not BaseBean fall to the "latest
                // comments" label instead of failing the cast.
                if(activity.listView.getAdapter().getItem(firstViewPosition) instanceof BaseBean
                        &&1 == ((BaseBean)activity.listView.getAdapter().getItem(firstViewPosition)).getItemLayoutType()) {
                    activity.commentTypeTitle.setText("精华评论");
                }else{
                    activity.commentTypeTitle.setText("最新评论");
                }
            } else {
                activity.commentTitleLayout.setVisibility(View.GONE);
            }
        }else{
            // Without an article, or when comments are not allowed, the header is forced hidden
            // whatever the scroll position.
            activity.commentTitleLayout.setVisibility(View.GONE);
        }
    }
}
