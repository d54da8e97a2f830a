/*
 * Click listener for one title index. It forwards the index to the listener of the CommonIndicator
 * that owns the adapter, if one is set, and does not change the selection itself.
 */
package com.jalrirex.app.common.ui.view;

import android.view.View;

import core.util.base.ObjectUtils;

class CommonIndicatorClickListener implements View.OnClickListener {
    final CommonIndicatorAdapter owner;
    final int position;

    CommonIndicatorClickListener(CommonIndicatorAdapter commonIndicatorAdapter, int i){
        owner = commonIndicatorAdapter;
        position = i;
    }
    @Override
    public void onClick(View view) {
        if (ObjectUtils.isNotEmpty(owner.owner.listener)) {
            owner.owner.listener.onSelect(position);
        }
    }
}
