package com.jalrirex.main.ui.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Receives the page height that the web ad's script reports (message what = 1), sizes the popup
 * to it, makes it visible and asks the float layer to show it.
 */
class WapResizeCallback implements Handler.Callback {
    final FloatViewWeb owner;

    WapResizeCallback(FloatViewWeb owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        owner.setWapHeight((Integer) msg.obj);
        owner.wapLayout.setVisibility(View.VISIBLE);
        if (owner.callBack != null) {
            owner.callBack.show();
        }
        return true;
    }
}
