/*
 * Click listener that hands the clicked view to the list view's addButtonListener, and does
 * nothing while that listener is unset.
 */
package com.jalrirex.tipster.view;

import android.view.View;

import core.util.base.ObjectUtils;

class ViewClickForwarder implements View.OnClickListener {
    final TipsterListView listView;

    ViewClickForwarder(TipsterListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(listView.addButtonListener)) {
            listView.addButtonListener.onAddButtonClick(v);
        }
    }

}
