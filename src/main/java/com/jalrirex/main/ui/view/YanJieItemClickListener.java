/*
 * Changes the selected channel when a tag view is tapped. The view's tag supplies the position and
 * the channel. Only a tap on a position other than selectedPos updates the position and notifies
 * itemSelectedListener.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

class YanJieItemClickListener implements View.OnClickListener {
    final YanJieItemView host;

    YanJieItemClickListener(YanJieItemView view) {
        host = view;
    }

    @Override
    public void onClick(View v) {
        YanJieItemView.ChannelTag tag = (YanJieItemView.ChannelTag) v.getTag();
        if (tag.getPosition() != host.selectedPos) {//如果点击的栏目不是当前正在显示的栏目
            host.setCurrentPos(tag.getPosition());//指向新的栏目

            host.itemSelectedListener.onItemSelected(v, tag.getChannel(), host.selectedPos);
        }
    }
}
