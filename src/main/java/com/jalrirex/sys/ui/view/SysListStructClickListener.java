/*
 * Passes the follow action from an official-account row on to the owning SysListView1's
 * onFollowClick. The view holder's callback reaches the list view without the holder holding the
 * view itself.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.sys.adapter.OfficialAccountViewHolder;

/**
 * 监听器
 */
class SysListStructClickListener implements OfficialAccountViewHolder.ContentClickListener
{
    final SysListView1 listView;

    SysListStructClickListener(SysListView1 listView){
        this.listView = listView;
    }

    @Override
    public void onFollow(ContentStruct contentStruct)
    {
        listView.onFollowClick(contentStruct);
    }
}
