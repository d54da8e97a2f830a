/*
 * Tells the grid how many spans each channel item occupies, based on its view type.
 */
package com.jalrirex.livelist.adapter;

import android.support.v7.widget.GridLayoutManager;

class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ChannelAdapter owner;
    final GridLayoutManager layoutManager;

    ChannelSpanSizeLookup(ChannelAdapter owner, GridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // 列表、标题、展开更多、占位、推荐项占满一行，宫格项占一列
        switch (owner.getItemViewType(position)) {
            case 65281:
            case 65283:
            case 65284:
            case 65285:
            case 65286:
                // Full-width types return a fixed 3, which covers the whole row in a three-column
                // grid. Types not listed take the manager's actual getSpanCount().
                return 3;
            case 65282:
                return 1;
            default:
                return layoutManager.getSpanCount();
        }
    }
}
