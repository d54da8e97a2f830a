/*
 * Runs on every dismissal of the popup, whether from the close button, an outside touch or
 * anything else. It sets the activity window alpha back to 1, undoing the dimming applied in
 * showAtLocation.
 */
package com.jalrirex.audio.list;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗消失监听
 *
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final BroadcastListPopup popup;

    PopupDismissListener(BroadcastListPopup popup){
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = popup.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        popup.activity.getWindow().setAttributes(lp);
    }
}
