/*
 * Captures a question row's bean and position at creation and, on click, hands them to the
 * holder's onDetailClick callback.
 */
package com.jalrirex.qa.view;

import android.view.View;

import com.jalrirex.app.common.model.qa.QaDetailBean;

import core.util.base.ObjectUtils;

/**
 * 公开/匿名点击
 */
class AnonymousClickListener implements View.OnClickListener {
    final QaDetailViewHolder viewHolder;
    final QaDetailBean data;
    final int position;

    AnonymousClickListener(QaDetailViewHolder viewHolder, QaDetailBean data, int position) {
        this.viewHolder = viewHolder;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The holder's listener is read at click time, so one set later is still used; without it
        // the click does nothing.
        if(ObjectUtils.isNotEmpty(viewHolder.itemActionListener)){
            viewHolder.itemActionListener.onDetailClick(data, position);
        }
    }
}
