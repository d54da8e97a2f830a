/*
 * Expands the related list: every content item from index 3 on is appended to the preview list,
 * the adapter refreshes and the show-more row is hidden.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

/**
 * 展开更多
 */
class DbShowMoreClickListener implements View.OnClickListener {
    final VideoDBActivity activity;

    DbShowMoreClickListener(VideoDBActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        //显示更多
        activity.previewList.addAll(activity.contentList.subList(3, activity.contentList.size()));
        activity.relativeAdapter.notifyDataSetChanged();
        activity.showMoreLayout.setVisibility(View.GONE);
    }
}
