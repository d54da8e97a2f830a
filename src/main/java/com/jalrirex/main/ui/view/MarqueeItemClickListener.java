/*
 * Forwards taps on the hot-search marquee to HomeHotSearchKeywordView's own item listener, passing
 * the position and the displayed keyword text. If no listener is set, taps do nothing.
 */
package com.jalrirex.main.ui.view;

import android.widget.TextView;

import com.jalrirex.app.common.ui.widget.marqueeview.MarqueeView;

import core.util.base.ObjectUtils;

class MarqueeItemClickListener implements MarqueeView.OnItemClickListener {
    final HomeHotSearchKeywordView owner;

    MarqueeItemClickListener(HomeHotSearchKeywordView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        if (ObjectUtils.isNotEmpty(owner.itemClickListener))
            owner.itemClickListener.onItemClick(position, textView.getText().toString());
    }
}
