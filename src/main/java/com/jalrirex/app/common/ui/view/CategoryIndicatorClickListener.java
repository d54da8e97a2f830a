/*
 * Click listener bound to one tab index. It first selects that index on the CategoryIndicator,
 * then passes the same index to the indicator's select listener if one is set.
 */
package com.jalrirex.app.common.ui.view;

import android.view.View;

import core.util.base.ObjectUtils;

class CategoryIndicatorClickListener implements View.OnClickListener {
    final CategoryIndicator indicator;
    final int index;

    CategoryIndicatorClickListener(CategoryIndicator categoryIndicator, int i){
        this.indicator = categoryIndicator;
        this.index = i;
    }
    @Override
    public void onClick(View view) {
        this.indicator.setSelect(this.index);
        if (ObjectUtils.isNotEmpty(this.indicator.selectListener)) {
            indicator.selectListener.onSelect(index);
        }
    }
}
