/*
 * Opens the notice tapped in the marquee. It finds the notice in the first list entry's data list
 * by the marquee position and jumps through that notice's jump target.
 */
package com.jalrirex.graphic.live.twlive;

import android.widget.TextView;

import com.jalrirex.app.common.model.GraphicLiveListData;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.ui.widget.marqueeview.MarqueeView;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

import java.util.List;

class NoticeItemClickListener implements MarqueeView.OnItemClickListener{
    final NoticeViewHolder holder;
    final List items;
    NoticeItemClickListener(NoticeViewHolder viewHolder, List items){
        this.holder = viewHolder;
        this.items = items;
    }
    @Override
    public void onItemClick(int position, TextView textView) {
        if (ObjectUtils.isNotEmpty(items) && ObjectUtils.isNotEmpty(items.get(0))){
            if (items.get(0) instanceof GraphicLiveListData && ObjectUtils.isNotEmpty(((GraphicLiveListData) items.get(0)).getDataList())){
                GraphicLiveListData notice = (GraphicLiveListData) items.get(0);
                // The marquee shows a line only for GraphicVideoLive entries, so its position
                // matches the data-list index only when every entry is a GraphicVideoLive.
                GraphicVideoLive live = (GraphicVideoLive) notice.getDataList().get(position);
                JumpUtils.openJump(holder.context, live.getJump(), false, "", "", live);
            }
        }
    }
}
