/*
 * On dismiss, leaves edit mode, saves if the adapter reports changes, then passes that flag to the
 * callback and clears it.
 */
package com.jalrirex.main.ui.view.popup;

import android.widget.PopupWindow;

/**
 * Saves changes and notifies the parent callback when the popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    PopupDismissListener(ChannelPopup owner) {
        this.owner = owner;
    }

    final ChannelPopup owner;

    @Override
    public void onDismiss() {
        owner.resetEditState();
        if (owner.adapter.isChanged()) owner.saveChannels();
        if (owner.callback != null) {
            owner.callback.onVisibilityChanged(owner.adapter.isChanged());
            // The flag is cleared only when a callback is set; otherwise it stays true, and the
            // next dismiss saves again.
            owner.adapter.setChanged(false);
        }
    }
}
