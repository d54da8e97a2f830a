/*
 * Relays a station selection from the list view to the popup's itemListener, passing the item and
 * position unchanged. It does nothing when no listener has been set, and the popup stays open
 * either way.
 */
package com.jalrirex.audio.list;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.model.LiveItemStruct;

/**
 * item选中回调
 */
class PopupItemSelectListener implements AudioBroadcastListView.OnBroadcastSelectedListener {

    final BroadcastListPopup popup;

    PopupItemSelectListener(BroadcastListPopup popup){
        this.popup = popup;
    }

    @Override
    public void onItemSelected(LiveItemStruct item, int position) {
        if (ObjectUtils.isNotEmpty(popup.itemListener)) {
            popup.itemListener.onItemSelected(item, position);
        }
    }
}
