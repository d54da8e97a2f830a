/*
 * Opens the tapped list entry through JumpUtils, using the list view's context and empty strings
 * for the last two arguments.
 */
package com.jalrirex.graphic.live.view;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

class ListItemClickListener implements ContentListView.OnItemClickListener {

  final GraphicLiveListView listView;

  ListItemClickListener(GraphicLiveListView listV) {
    listView = listV;
  }

  @Override
  public void onItemClick(View v, int position) {
    // Returns when the list data or the entry at position is empty. The cast below requires every
    // entry to be a ContentStruct.
    if(!ObjectUtils.isNotEmpty(listView.contentListView.getListData()) || !ObjectUtils.isNotEmpty(listView.contentListView.getListData().get(position))) {
      return;
    }
    ContentStruct item = (ContentStruct) listView.contentListView.getListData().get(position);
    JumpUtils.openContent(listView.context, item, "", "");
  }
}
