/*
 * Acts only when ChannelListViewNew has an onListScrollListener set, and otherwise skips even the
 * position lookup. The category comes from a title, footer or live item at the first visible
 * position, with the empty string for any other type.
 */
package com.jalrirex.livelist.ui.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.livelist.model.ChannelFooterBean;
import com.jalrirex.livelist.model.ChannelTitleBean;
import core.util.base.ObjectUtils;

/**
 * Reports the category id of the first visible item while the list scrolls.
 */
class ScrollToCategoryListener extends RecyclerView.OnScrollListener{

    final ChannelListViewNew listViewNew;

    ScrollToCategoryListener(ChannelListViewNew clvn){
        this.listViewNew = clvn;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only defers to the base class; unlike ChannelScrollListener, no scroll state is tracked
        // here.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(ObjectUtils.isNotEmpty(listViewNew.onListScrollListener)){

            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int pos = layoutManager.findFirstVisibleItemPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // items is indexed by adapter position, and the cast above requires a
            // GridLayoutManager.
            BaseBean bean = listViewNew.items.get(pos);

            String sCatIdCurVisible = bean instanceof ChannelTitleBean?((ChannelTitleBean)bean).getChannelCatId():
                    bean instanceof ChannelFooterBean?((ChannelFooterBean)bean).getCatId() :
                            bean instanceof LiveItemStruct?((LiveItemStruct)bean).getCatid():"";

            // Fires on every scroll callback, so the receiver sees the same id repeatedly while
            // one category stays on top.
            listViewNew.onListScrollListener.onCategoryScrolled(sCatIdCurVisible);
        }
    }
}
