/*
 * Opens the content screen for a tapped row. The listener reads the row at that position from the
 * owning SysListView1's data list and passes it to JumpUtils.openContent, with its title given for
 * both text arguments. Long presses are ignored.
 */
package com.jalrirex.sys.ui.view;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

/**
 * item点击事件监听器
 */
class SysListItemClickListener2 implements ItemClickAdapter.OnItemClickListener
{
    final SysListView1 listView;

    SysListItemClickListener2(SysListView1 listView){
        this.listView = listView;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // The cast expects the element at this position to be a ContentStruct; any other element
        // type throws ClassCastException.
        ContentStruct content = (ContentStruct) listView.dataList.get(position);
        JumpUtils.openContent(listView.context, content, content.getTitle(), content.getTitle());
    }

    @Override
    public void onItemLongClick(View view, int position)
    {

    }
}
