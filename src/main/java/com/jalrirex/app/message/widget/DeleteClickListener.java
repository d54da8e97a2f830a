/*
 * Click handler for the popup's delete button: it closes the popup, then reports action code 1 to
 * the listener.
 */
package com.jalrirex.app.message.widget;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final MsgActionPopup popup;

    DeleteClickListener(final MsgActionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(final View v) {
        popup.dismiss();
        popup.listener.onAction(1);
    }
}
