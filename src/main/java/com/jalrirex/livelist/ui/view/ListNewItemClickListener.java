/*
 * Dispatches presses in ChannelListViewNew by item type: live items go to openItem and footer
 * items to toggleCategory.
 */
package com.jalrirex.livelist.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.livelist.adapter.ChannelAdapter;
import com.jalrirex.livelist.model.ChannelFooterBean;

class ListNewItemClickListener implements ChannelAdapter.ChannelItemListener{

    final ChannelListViewNew listViewNew;

    ListNewItemClickListener(ChannelListViewNew clvn){
        this.listViewNew = clvn;
    }


    @Override
    public void onItemClick(View v, BaseBean item, int pos) {

    }

    @Override
    public void onItemLongClick(View v, BaseBean item, int pos) {
        // Work happens in onItemLongClick, guarded so rapid repeated presses are dropped;
        // onItemClick is empty and an item of neither type is ignored.
        if(ClickUtil.isFastClick())return ;
        if(item instanceof LiveItemStruct){
            listViewNew.openItem(item,pos);
        }
        if(item instanceof ChannelFooterBean){
            listViewNew.toggleCategory(item,pos);
        }
    }
}
