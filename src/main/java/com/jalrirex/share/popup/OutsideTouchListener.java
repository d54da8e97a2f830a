/*
 * Dismisses the share popup when a touch is released above the share layout's top edge, by
 * comparing the event's y with that top. Each touch also performs a click and is consumed.
 */
package com.jalrirex.share.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * 监听触摸位置，点击分享区域以外时关闭弹窗
 */
class OutsideTouchListener implements View.OnTouchListener {
    final SharePopupWindow2 popup;

    OutsideTouchListener(SharePopupWindow2 popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        view.performClick();
        int height = popup.shareLayout.getTop();
        int y = (int) motionevent.getY();
        // Only a release above the share layout's top edge dismisses the popup.
        if (motionevent.getAction() == MotionEvent.ACTION_UP && y < height) {
            popup.dismiss();
        }
        return true;
    }
}
