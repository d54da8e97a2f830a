/*
 * Opens the tapped SysListView row as content through JumpUtils, passing the item's title for both
 * title arguments; long presses do nothing.
 */
package com.jalrirex.sys.ui.view;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

class SysListItemClickListener implements ItemClickAdapter.OnItemClickListener {
    final SysListView view;

    SysListItemClickListener(SysListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View v, int position) {
        //点击跳转
        ContentStruct item = (ContentStruct) view.items.get(position);
        JumpUtils.openContent(view.context, item,item.getTitle(),item.getTitle());
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
