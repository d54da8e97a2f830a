/*
 * Forwards a tap on a whole row to the adapter's item click listener, using the row position
 * captured at bind time; nothing happens when no listener is set.
 */
package com.jalrirex.app.comment.ui.act.mycomment.adapter;

import android.view.View;

import core.util.base.ObjectUtils;

class ItemClickListener implements View.OnClickListener {

    final MyCommentAdapter adapter;
    final int position;

    ItemClickListener(MyCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(adapter.listener)){
            adapter.listener.onItemClick(v, position);
        }
    }
}
