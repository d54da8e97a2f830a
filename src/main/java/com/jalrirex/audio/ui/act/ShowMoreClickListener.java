/*
 * Expands the replay page's related list in place and hides the show-more button.
 */
package com.jalrirex.audio.ui.act;

import android.view.View;

/**
 * 展开更多相关内容按钮点击监听（回放页）
 */
class ShowMoreClickListener implements View.OnClickListener {

    final AudioReplayActivity activity;

    ShowMoreClickListener(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Appends the items from index 3 onward; with 5 items, that is indices 3 and 4. subList
        // throws if contentList holds fewer than 3 items.
        activity.displayList.addAll(activity.contentList.subList(3, activity.contentList.size()));
        activity.relatedAdapter.notifyDataSetChanged();
        activity.showMoreLayout.setVisibility(View.GONE);
    }
}
