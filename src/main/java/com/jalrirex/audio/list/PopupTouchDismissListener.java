package com.jalrirex.audio.list;

import android.view.MotionEvent;
import android.view.View;

/**
 * 弹出框 触摸事件监听类
 */
class PopupTouchDismissListener implements View.OnTouchListener {

    final BroadcastListPopup popup;

    PopupTouchDismissListener(BroadcastListPopup popup){
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // A touch outside the popup dismisses it and consumes the event; any other touch returns
        // false so the popup handles it normally.
        if (action == MotionEvent.ACTION_OUTSIDE) {// 点击外部时弹窗消失
            popup.dismiss();
            return true;
        }
        return false;
    }
}
