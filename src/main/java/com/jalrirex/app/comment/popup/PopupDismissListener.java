package com.jalrirex.app.comment.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalrirex.app.common.util.prefs.CommentPrefs;

import core.util.base.ObjectUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final CommentPopup popup;
    final Activity activity;
    PopupDismissListener(CommentPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Undoes dimBackground by restoring full window alpha and dropping the dim flag.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Keeps an unsent draft under this reply id so the next CommentPopup can restore it.
        // Nothing is saved with no reply id or after a successful send.
        if(ObjectUtils.isNotEmpty(popup.inputEditText.getText().toString())&&ObjectUtils.isNotEmpty(popup.replyId)&&!popup.commentSent) {
            CommentPrefs.saveCommentForComment(popup.replyId, popup.inputEditText.getText().toString());
        }
        // The dismiss callback is optional and runs after the draft is handled.
        if(ObjectUtils.isNotEmpty(popup.dismissCallback)) {
            popup.dismissCallback.onDismiss();
        }
    }
}
