/*
 * Opens the tapped row of the host's live list. Each item click reads the row at that position
 * from the content list and passes it to JumpUtils.openContent with the host's context and two
 * empty strings.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

class ActivityLiveListItemClickListener implements ContentListView.OnItemClickListener {
    final ActivityLiveListView host;

    ActivityLiveListItemClickListener(ActivityLiveListView activityLiveListView) {
        host = activityLiveListView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The click is skipped when the list is empty or the row at that position is empty;
        // otherwise the row is cast to ContentStruct.
        if (ObjectUtils.isNotEmpty(host.contentListView.getListData())
                && ObjectUtils.isNotEmpty(host.contentListView.getListData().get(position))
            ) {
            ContentStruct content = (ContentStruct) host.contentListView.getListData().get(position);
            JumpUtils.openContent(host.context,content,"","");
        }
    }
}
