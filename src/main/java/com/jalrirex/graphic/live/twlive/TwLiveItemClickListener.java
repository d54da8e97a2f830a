/*
 * Opens the tapped live item through JumpUtils, passing the item's jump data and the item itself
 * with the staggered view's context.
 */
package com.jalrirex.graphic.live.twlive;

import android.view.View;

import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

class TwLiveItemClickListener implements MainLiveAdapter.OnVideoClickListener {
    final TwLiveStaggeredView staggeredView;

    TwLiveItemClickListener(TwLiveStaggeredView view) {
        staggeredView = view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The jump is skipped when the list is empty or the entry at this position is empty.
        if (ObjectUtils.isNotEmpty(staggeredView.liveItems) && ObjectUtils.isNotEmpty(staggeredView.liveItems.get(position))) {
            GraphicVideoLive item = (GraphicVideoLive) staggeredView.liveItems.get(position);
            JumpUtils.openJump(staggeredView.context, item.getJump(), false, "", "", item);
        }
    }
}
