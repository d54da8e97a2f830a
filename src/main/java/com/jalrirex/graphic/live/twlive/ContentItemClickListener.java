/*
 * Opens the content entry that was tapped in the list held by the given TwLiveListView, reading
 * the list data at click time.
 */
package com.jalrirex.graphic.live.twlive;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

class ContentItemClickListener implements ContentListView.OnItemClickListener{
    final TwLiveListView listView;

    ContentItemClickListener(TwLiveListView listView){
        this.listView= listView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Skips the click when the list data or the entry at that position is empty; otherwise the
        // entry is cast to ContentStruct.
        if (ObjectUtils.isNotEmpty(listView.listView.getListData()) && ObjectUtils.isNotEmpty(listView.listView.getListData().get(position))){
            ContentStruct content = (ContentStruct) listView.listView.getListData().get(position);
            JumpUtils.openContent(listView.context, content,"","");
        }
    }
}
