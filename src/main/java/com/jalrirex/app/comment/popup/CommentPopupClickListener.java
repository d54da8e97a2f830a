/*
 * Routes clicks on the CommentPopup buttons by view id. The send button posts the comment, the
 * close button dismisses the popup, and any other view is ignored.
 */
package com.jalrirex.app.comment.popup;

import android.view.View;

import com.jalrirex.app.comment.R;

class CommentPopupClickListener implements View.OnClickListener {

    final CommentPopup popup;
    CommentPopupClickListener(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send_comment_btn) {
            // 发评论
            popup.sendComment();
        } else if (id == R.id.close_comment_pop_btn) {
            // 关闭
            popup.dismiss();
        }
    }
}
