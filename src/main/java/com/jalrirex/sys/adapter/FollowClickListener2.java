/*
 * Handles a tap on the follow icon of one status row by passing that row's status to the listener
 * set on the owning MenuStatusAdapter. Nothing happens while no listener has been set.
 */
package com.jalrirex.sys.adapter;

import android.view.View;

import com.jalrirex.app.common.model.MenusEntityOfficialStatus;
import core.util.base.ObjectUtils;

class FollowClickListener2 implements View.OnClickListener {

    final MenuStatusAdapter.StatusHolder holder;
    final MenusEntityOfficialStatus status;
    final MenuStatusAdapter adapter;

    FollowClickListener2(MenuStatusAdapter.StatusHolder holder, MenusEntityOfficialStatus status, MenuStatusAdapter adapter) {
        this.holder = holder;
        this.status = status;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (ObjectUtils.isNotEmpty(adapter.listener)){
            adapter.listener.onStatusClick(status);
        }
    }
}
