/*
 * Forwards a long press on a row to the adapter's listener, using the position captured at bind
 * time.
 */
package com.jalrirex.app.comment.ui.act.mycomment.adapter;

import android.view.View;

import core.util.base.ObjectUtils;

class ItemLongClickListener implements View.OnLongClickListener {

    final MyCommentAdapter adapter;
    final int position;

    ItemLongClickListener(MyCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (ObjectUtils.isNotEmpty(adapter.listener)){
            adapter.listener.onItemLongClick(v, position);
            // Returning true consumes the long press. Returning false when no listener is set lets
            // the view handle it normally.
            return true;
        }
        return false;
    }
}
