/*
 * Dismisses the given ReplyListPopup when its close image is clicked, and keeps no other state.
 */
package com.jalrirex.app.comment.popup;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {

    final ReplyListPopup popup;


    CloseButtonClickListener(ReplyListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
