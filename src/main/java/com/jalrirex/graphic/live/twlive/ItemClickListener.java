/*
 * Forwards grid-item taps to the holder's listener as (view, position). It drops taps that
 * ClickUtil reports as too fast and does nothing when the holder has no listener.
 */
package com.jalrirex.graphic.live.twlive;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.util.ClickUtil;

import core.util.base.ObjectUtils;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryGridViewHolder holder;

    ItemClickListener(CategoryGridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickUtil.isFastClick()){
            return;
        }

        if (ObjectUtils.isNotEmpty(holder.listener)) {
            holder.listener.onItemClick(view, position);
        }
    }
}
