/*
 * Dismisses the given ReplyListPopup when its blank view, the quarter-screen strip set up by
 * ReplyListPopup, is clicked.
 */
package com.jalrirex.app.comment.popup;

import android.view.View;

class BlankViewClickListener implements View.OnClickListener {


    final ReplyListPopup popup;

    BlankViewClickListener(ReplyListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
