/*
 * Handles taps on a ColumnItemView tab by reading the MenuTag stored on the tapped view. Only when
 * that tab is not already current does it move the selection with setCurrentPos and then report
 * the category and new position to itemSelectedListener.
 */
package com.jalrirex.store.ui.view;

import android.view.View;

class ColumnClickListener implements View.OnClickListener {
    final ColumnItemView columnView;

    ColumnClickListener(ColumnItemView itemview) {
        columnView = itemview;
    }

    @Override
    public void onClick(View view) {
        ColumnItemView.MenuTag menuTag  = (ColumnItemView.MenuTag)view.getTag();
        if(menuTag.getPosition()!=columnView.currentPosition) {
            columnView.setCurrentPos(menuTag.getPosition());
            columnView.itemSelectedListener.onMenuSelected(view, menuTag.getCategory(),columnView.currentPosition);
        }
    }
}
