/*
 * Dismisses the popup when the close button is clicked, which also runs its dismiss listener and
 * restores the window alpha.
 */
package com.jalrirex.audio.list;

import android.view.View;

/**
 * 关闭按钮点击
 *
 */
class PopupCloseClickListener implements View.OnClickListener {

    final BroadcastListPopup popup;

    PopupCloseClickListener(BroadcastListPopup popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
