/*
 * Reacts when the broadcast view selects another live item: makes it the activity's current item
 * and ids, reloads all data, and sends a button-click event labelled with the item title.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.audio.record.AudioBroadcastView;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class LiveItemSelectListener implements AudioBroadcastView.ItemSelectedListener {
    final AudioBroadcastActivity activity;

    LiveItemSelectListener(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(LiveItemStruct item, int position) {
        // Selecting the item already playing does nothing; conId must be non-null because equals
        // is called on it.
        if (activity.conId.equals(item.getId())) {
            return;
        }
        activity.index = position;
        activity.currentItem = item;
        activity.catId = item.getCatid();
        activity.conId = item.getId();
        // Wrap the index around the ends of the list
        if (activity.index == activity.itemList.size()) {
            activity.index = 0;
        } else if (activity.index < 0) {
            activity.index = activity.itemList.size() - 1;
        }
        activity.loadAllData();
        BtnClickEventBean eventBean = new BtnClickEventBean();
        eventBean.setBtn_id(" ");
        eventBean.setLabel(activity.currentItem.getTitle());
        // The page name is the simple class name of the activity context.
        eventBean.setCurrent_page(activity.context.getClass().getSimpleName());
        eventBean.setSegmentation("");
        MATool.getInstance().sendBtnClick(activity.context, activity.pageName, eventBean, 1);
    }
}
