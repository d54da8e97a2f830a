/*
 * Forwards a row click to the adapter's listener, with the position captured when this listener
 * was created; when no listener is set, the click is ignored.
 */
package com.jalrirex.app.message.msgs;

import android.view.View;

import core.util.base.ObjectUtils;

/**
 * item点击控制
 */
class ItemClickListener implements View.OnClickListener {

    final MsgListAdapter adapter;
    final int position;

    ItemClickListener(MsgListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(adapter.listener)) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
