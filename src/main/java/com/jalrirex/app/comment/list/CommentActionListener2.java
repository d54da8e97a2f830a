/*
 * Forwards actions from the reply-options popup to the comment list manager. A checkbox click
 * stores the box and entry as the manager's current selection and starts a like. A reply click
 * opens the reply dialog for that entry.
 */
package com.jalrirex.app.comment.list;

import android.view.View;
import android.widget.CheckBox;

import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.popup.ReplyListPopup;

class CommentActionListener2 implements ReplyListPopup.ReplyActionListener {
    final CommentListManager outer;

    CommentActionListener2(CommentListManager manager) {
        outer = manager;
    }

    @Override
    public void onCheckClick(View view, VideoCommentListStruct.ListsEntity entity) {
        if (view instanceof CheckBox) {
            // like obj
            outer.selectedCheckBox = (CheckBox) view;
            outer.selectedEntity = entity;
            // The click has already toggled the box, so it is flipped back before likeComment
            // runs.
            boolean checked = outer.selectedCheckBox.isChecked();
            // reset
            outer.selectedCheckBox.setChecked(!checked);
            // do like
            outer.likeComment(outer.selectedCheckBox, entity);
        }
    }

    @Override
    public void onReplyClick(View view, VideoCommentListStruct.ListsEntity entity) {
        outer.showReplyDialog(entity);
    }
}
