/*
 * Handles taps on list rows. A listener set on ContentListView takes over completely; otherwise a
 * ContentStruct at the tapped position is opened through JumpUtils with its title passed for both
 * text arguments, and other bean types are ignored.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import core.util.base.ObjectUtils;

class ContentItemClickListener implements ItemClickAdapter.OnItemClickListener {

    final ContentListView listView;

    ContentItemClickListener(ContentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ObjectUtils.isNotEmpty(listView.itemClickListener)) {
            listView.itemClickListener.onItemClick(view, position);
        } else {
            // The position is used directly as an index into dataList.
            BaseBean bean = listView.dataList.get(position);

            if (bean instanceof ContentStruct) {
                ContentStruct struct = (ContentStruct) listView.dataList.get(position);

                JumpUtils.openContent(listView.context,
                                      struct,
                                      struct.getTitle(),
                                      struct.getTitle());
            }
        }
    }

    /**
     * Long clicks are accepted and ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
