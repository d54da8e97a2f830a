/*
 * Forwards a row long-press to the adapter's listener with the captured position. It returns true
 * to consume the press only when a listener exists; otherwise false lets the view handle it.
 */
package com.jalrirex.app.message.msgs;

import android.view.View;

import core.util.base.ObjectUtils;

/**
 * item长按控制
 */
class ItemLongClickListener implements View.OnLongClickListener {

    final MsgListAdapter adapter;
    final int position;

    ItemLongClickListener(MsgListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (ObjectUtils.isNotEmpty(adapter.listener)) {
            adapter.listener.onItemLongClick(v, position);
            return true;
        }

        return false;
    }
}
