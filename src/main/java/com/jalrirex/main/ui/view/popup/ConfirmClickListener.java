package com.jalrirex.main.ui.view.popup;

import android.view.View;

/**
 * Dismisses the popup, then forwards the touched location to the callback.
 */
class ConfirmClickListener implements View.OnClickListener {
    final InputPopup owner;

    ConfirmClickListener(InputPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then reports the last touch-down raw coordinates to onItemClick.
        owner.dismiss();
        owner.callback.onItemClick(owner.touchX, owner.touchY);
    }
}
