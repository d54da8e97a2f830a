/*
 * Drives the floating comment title on the live page from list scrolling. It stores the scroll
 * offset on the activity and shows the title once the first row has scrolled out of view. It
 * labels the title by the kind of row at the top. With no content or with comments off, the title
 * stays hidden.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.common.util.ListScrollTracker;
import com.jalrirex.app.video.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 滚动监听内部类
 *
 */
class CommentScrollListener implements ScrollListView.OnScrollChangedListener {

    final VideoZBActivity activity;
    ListScrollTracker scrollHelper; //计算滚动头部高度工具类

    CommentScrollListener(VideoZBActivity activity) {
        this.activity = activity;
        scrollHelper = new ListScrollTracker();
    }


    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
        //计算listView滑动高度
        if (ObjectUtils.isNotEmpty(activity.content) && "1".equals(activity.content.getAllow_comment())) {
            activity.scrollY = scrollHelper.computeScrollY(activity.listView);
            // While position 0 is the first visible row, the title is hidden. From position 1
            // onward it is shown.
            if (activity.listView.getFirstVisiblePosition() >= 1) { //显示回到顶部悬浮按钮
                // In landscape (full screen) the floating comment title is not shown here, though
                // it can still be hidden.
                if (!activity.isLandscape) {
                    activity.commentTitleLayout.setVisibility(View.VISIBLE);
                }

                // 根据当前滚动位置更新排序类型文本  
                int firstPosition = activity.listView.getFirstVisiblePosition();
                // The row at the first visible position picks the label. A BaseBean with layout
                // type 1 gives the "better" title; any other row, including one that is not a
                // BaseBean, gives the "latest" title.
                if (activity.listView.getAdapter().getItem(firstPosition) instanceof BaseBean && 1 == ((BaseBean) activity.listView.getAdapter().getItem(firstPosition)).getItemLayoutType()) { // 热门评论标题
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_better));
                } else { // 最新评论标题
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_latest));
                }
            } else {
                activity.commentTitleLayout.setVisibility(View.GONE);
            }
            Logger.debug("record: " + activity.scrollY);
        } else {  //没有评论列表  不需要处理回到顶部悬浮按钮
            // With no content, or comments not allowed, the floating comment title stays hidden.
            activity.commentTitleLayout.setVisibility(View.GONE);
        }

    }
}
