/*
 * Passes item taps from the slide adapter straight to the slide view's item listener when one is
 * set, with the same view and position; long clicks are ignored.
 */
package com.jalrirex.graphic.live.view;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import core.util.base.ObjectUtils;

class SlideAdapterClickListener implements ItemClickAdapter.OnItemClickListener {

    final GraphicVideoLiveSlideView slideView;

    @Override
    public void onItemLongClick(View view, int i) {
    }

    SlideAdapterClickListener(GraphicVideoLiveSlideView graphicVideoLiveSlideView) {
        this.slideView = graphicVideoLiveSlideView;
    }

    @Override
    public void onItemClick(View view, int i) {
        if (ObjectUtils.isNotEmpty(this.slideView.itemClickListener)) {
            this.slideView.itemClickListener.onItemClick(view, i);
        }
    }
}
