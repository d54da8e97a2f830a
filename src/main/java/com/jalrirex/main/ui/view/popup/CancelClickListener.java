package com.jalrirex.main.ui.view.popup;

import android.view.View;

/**
 * Dismisses the popup, then forwards the touched location to the cancel callback.
 */
class CancelClickListener implements View.OnClickListener {
    final InputPopup owner;

    CancelClickListener(InputPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Cancel reports through onItemLongClick, with the last touch-down raw coordinates.
        owner.dismiss();
        owner.callback.onItemLongClick(owner.touchX, owner.touchY);
    }
}
