/*
 * Handles taps on the big video view's list. A tap on the item that is already selected and
 * playing opens its content; any other tap selects that item. Fast repeated taps are ignored.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 *   recyclerView 点击监听
 */
class RecyclerItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {

    final MultiLiveBigVideoView view;

    RecyclerItemClickListener(MultiLiveBigVideoView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
        if(ClickUtil.isFastClick()){
            return;
        }
        if(view.selectedIndex == position && view.playing){
            JumpUtils.openContent(view.context, view.contentList.get(position), view.pageName, "");
        }else{
            // Reset before selectItem runs, so selectItem sees a slideIndex of 0.
            view.slideIndex = 0;
            view.selectItem(position);
        }
    }
}
