/*
 * Handles taps on a group's menu items: the tapped position indexes the group view's shared menus
 * list, and that entry goes to JumpUtils.openMenu with the group's stored context.
 */
package com.jalrirex.main.ui.view.mediacollection;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.JumpUtils;

class GroupItemClickListener implements ItemClickAdapter.OnItemClickListener {
    final MediaCollectionGroupView groupView;

    GroupItemClickListener(MediaCollectionGroupView mediaCollectionGroupView){
        groupView = mediaCollectionGroupView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the inner MenuItemAdapter, which holds this same list instance,
        // so indexes match what is on screen.
        Block.MenusEntity item = groupView.menus.get(position);
        JumpUtils.openMenu(groupView.context,item,"");
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
