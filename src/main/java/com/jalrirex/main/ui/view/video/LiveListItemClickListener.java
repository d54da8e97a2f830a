/*
 * Routes presses on the channel grid back into LiveListView. Plain clicks do nothing. A long
 * press, after a fast-click guard, opens a LiveItemStruct row through openItem or expands or
 * collapses a ChannelFooterBean row through handleLoadMore.
 */
package com.jalrirex.main.ui.view.video;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.livelist.adapter.ChannelAdapter;
import com.jalrirex.livelist.model.ChannelFooterBean;

class LiveListItemClickListener implements ChannelAdapter.ChannelItemListener {

        final LiveListView liveListView;

    LiveListItemClickListener(LiveListView liveListView) {
        this.liveListView = liveListView;
    }

    /**
     * Plain clicks are intentionally a no-op; opening and expanding happen only on long press.
     */
    @Override
        public void onItemClick(View view, BaseBean item, int position) {

        }

        @Override
        public void onItemLongClick(View view, BaseBean item, int position) {
            // When ClickUtil.isFastClick() is true the press is ignored for every item type.
            if (ClickUtil.isFastClick()) {
                return;
            }

            if (item instanceof LiveItemStruct) {
                liveListView.openItem(item, position);
            }

            if (item instanceof ChannelFooterBean) {
                // This check keeps handleLoadMore's cast to ChannelFooterBean valid for calls made
                // from here.
                liveListView.handleLoadMore(item, position);
            }

        }
    }
