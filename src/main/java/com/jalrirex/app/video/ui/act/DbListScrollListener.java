/*
 * Keeps the sticky comment title bar in step with the list scroll position: it records the comment
 * offset, shows the bar once the list has scrolled past its first row and labels it by the type of
 * the row at the top.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.ui.widget.ScrollListView;
import com.jalrirex.app.comment.scroll.ScrollOffsetTracker;
import com.jalrirex.app.video.R;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

/**
 * 列表滚动时更新评论标题栏
 *
 */
class DbListScrollListener implements ScrollListView.OnScrollChangedListener {
    final VideoDBActivity activity;
    ScrollOffsetTracker commentHelper;

    DbListScrollListener(VideoDBActivity activity) {
        this.activity = activity;
        commentHelper = new ScrollOffsetTracker(); }

    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState) {
        // The bar only matters when there is content whose allow_comment flag equals the string
        // "1"; in every other case it is hidden.
        if(ObjectUtils.isNotEmpty(activity.currentContent) && "1".equals(activity.currentContent.getAllow_comment())){
            activity.commentOffset = commentHelper.computeOffset(activity.listView);
            // At first visible position 0 the bar is hidden; from position 1 on it is shown,
            // except in landscape, where its visibility is left as it was.
            if(activity.listView.getFirstVisiblePosition() >= 1){
                if(! activity.isLandscape) {
                    activity.commentTitleLayout.setVisibility(View.VISIBLE);
                }
                int fistHotPosition = activity.listView.getFirstVisiblePosition();
                // A top row that is a BaseBean with layout type 1 gets the better-comments label;
                // any other row, including items that are not BaseBean, gets the latest-comments
                // label.
                if(activity.listView.getAdapter().getItem(fistHotPosition) instanceof BaseBean
                        && 1 == ((BaseBean)activity.listView.getAdapter().getItem(fistHotPosition)).getItemLayoutType()){
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_better));
                }else{
                    activity.commentTypeTitle.setText(activity.getResources().getString(R.string.comment_type_latest));
                }
            }else{
                activity.commentTitleLayout.setVisibility(View.GONE);
            }
            Logger.debug("record: "+ activity.commentOffset);
        }else{
            activity.commentTitleLayout.setVisibility(View.GONE);
        }
    }
}
