/*
 * Click handler for the popup's read button: it closes the popup, then reports action code 0 to
 * the listener.
 */
package com.jalrirex.app.message.widget;

import android.view.View;

class ReadClickListener implements View.OnClickListener {

    final MsgActionPopup popup;

    ReadClickListener(final MsgActionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(final View v) {
        popup.dismiss();
        popup.listener.onAction(0);
    }
}
