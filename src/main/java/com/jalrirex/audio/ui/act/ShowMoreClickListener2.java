/*
 * On click, expands the related list. Items from index 3 onward are appended to the displayed
 * contents, the adapter is refreshed and the show-more row is hidden.
 */
package com.jalrirex.audio.ui.act;

import android.view.View;

class ShowMoreClickListener2 implements View.OnClickListener {

    final AudioActivity activity;

    ShowMoreClickListener2(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // subList(3, size) needs at least three related items.
        activity.displayContents.addAll(activity.relatedContents.subList(3, activity.relatedContents.size()));

        activity.relatedAdapter.notifyDataSetChanged();
        activity.showMoreLayout.setVisibility(View.GONE);
    }
}
