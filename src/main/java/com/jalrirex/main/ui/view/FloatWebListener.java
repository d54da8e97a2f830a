/*
 * Passes the web float view's close and show callbacks to the owning FloatView, using the same
 * attach-and-show steps as the image float view.
 */
package com.jalrirex.main.ui.view;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

class FloatWebListener implements FloatViewWeb.Callback2 {
    final FloatView owner;

    FloatWebListener(FloatView floatView) {
        this.owner = floatView;
    }

    @Override
    public void onClose() {
        owner.close();
    }

    @Override
    public void show() {
        if (owner.isClosed()) return;
        // The layout is attached at wrap-content size only when it has no parent yet, so repeated
        // show calls just refresh focus and move handling.
        if (owner.floatLayout.getParent() == null) {
            RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            owner.rootLayout.addView(owner.floatLayout,pl);
        }
        owner.isShowing = true;
        owner.setMoveParams(owner.floatContent);
        owner.floatContent.requestFocus();
    }
}
