/*
 * Listens to scrolling of the channel grid and moves the tab selection to the category of the
 * first visible row, reading ChannelView.dataList and titleList. The loading flag it clears on
 * idle is set by TabClickListener, which pauses this sync while a tab click scrolls the list.
 */
package com.jalrirex.livelist.ui.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.livelist.model.ChannelFooterBean;
import com.jalrirex.livelist.model.ChannelTitleBean;

/**
 * Keeps the tab indicator in step with the category of the first visible item.
 */
class ChannelScrollListener extends RecyclerView.OnScrollListener {

    final ChannelView channelView;

    ChannelScrollListener(ChannelView cv){
        this.channelView = cv;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Resetting only here ends the pause after the tab-driven scroll settles, so later
            // manual scrolls drive the tabs again.
            channelView.loading = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Assumes a GridLayoutManager and that dataList indexes match adapter positions.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        if (pos == RecyclerView.NO_POSITION) return;
        BaseBean bean = channelView.dataList.get(pos);

        String sCatIdCurVisible = bean instanceof ChannelTitleBean?((ChannelTitleBean)bean).getChannelCatId():
                bean instanceof ChannelFooterBean?((ChannelFooterBean)bean).getCatId() :
                        bean instanceof LiveItemStruct?((LiveItemStruct)bean).getCatid():"";

        // The first title with the same category id wins; the selection stays as it is when none
        // matches.
        for (int i = 0; i < channelView.titleList.size(); i++) {
            if(sCatIdCurVisible.equals(channelView.titleList.get(i).getChannelCatId()) && !channelView.loading){
                channelView.navigatorHelper.handlePageSelected(i);
                break;
            }
        }
    }
}
