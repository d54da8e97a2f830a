/*
 * Relays follow taps from an OfficialAccountViewHolder row to SysListView.onFollowClicked with the
 * tapped ContentStruct, adding no logic of its own.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.sys.adapter.OfficialAccountViewHolder;

class SysListStructCallback implements OfficialAccountViewHolder.ContentClickListener {
    final SysListView view;

    SysListStructCallback(SysListView view) {
        this.view = view;
    }

    @Override
    public void onFollow(ContentStruct item) {
        view.onFollowClicked(item);
    }
}
