/*
 * When a popup closes, restores the manager's activity window to full opacity and clears its
 * dim-behind flag.
 */
package com.jalrirex.app.comment.list;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

    final CommentListManager outer;

    WindowAlphaResetListener(CommentListManager manager) {
        outer = manager;
    }


    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = outer.activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        outer.activity.getWindow().setAttributes(params);
        outer.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
