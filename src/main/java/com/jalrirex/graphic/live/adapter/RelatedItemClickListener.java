/*
 * Click handler for a related-list row. It passes the clicked view and the position captured at
 * bind time to the listener RelatedListAdapter inherits, and does nothing while that listener is
 * unset.
 */
package com.jalrirex.graphic.live.adapter;

import android.view.View;

import core.util.base.ObjectCheckUtils;

/**
 * 相关节目点击
 */
class RelatedItemClickListener implements View.OnClickListener {

    final RelatedListAdapter adapter;
    final int position;

    RelatedItemClickListener(RelatedListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (ObjectCheckUtils.isNotEmpty(adapter.listener)) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
