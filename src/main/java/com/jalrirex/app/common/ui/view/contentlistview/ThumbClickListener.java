/*
 * Opens the content stored in the tapped thumbnail's tag, using the gather holder's context
 * reached through the item holder and its adapter.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

class ThumbClickListener implements View.OnClickListener {
    final GatherViewHolder2.ItemAdapter.ItemViewHolder holder;

    ThumbClickListener(GatherViewHolder2.ItemAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtil reports as fast clicks are ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }
        ContentStruct contentStruct = (ContentStruct) view.getTag();
        JumpUtils.openContent(holder.adapter.gatherHolder.context, contentStruct,"","");
    }
}
