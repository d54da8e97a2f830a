/*
 * Opens the tapped item through JumpUtils when the list data and the item at that position are
 * non-empty. The item is cast to ContentStruct, and in every other case nothing happens.
 */
package com.jalrirex.app.video.ui.view;

import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.JumpUtils;

class ListItemClickListener implements ContentListView.OnItemClickListener {
    final ActivityLiveListView owner;

    ListItemClickListener(ActivityLiveListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int pos) {
        if (ObjectUtils.isNotEmpty(owner.listView.getListData()) && ObjectUtils.isNotEmpty((Object) owner.listView.getListData().get(pos))) {
            ContentStruct content = (ContentStruct) owner.listView.getListData().get(pos);
            // Both extra arguments are passed as empty strings.
            JumpUtils.openContent(owner.context, content, "", "");
        }
    }
}
