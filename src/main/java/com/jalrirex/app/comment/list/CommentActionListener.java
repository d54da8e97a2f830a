/*
 * Bridges adapter row actions to CommentListManager. The primary action on a CheckBox records the
 * box and its comment in the manager, inverts the box's checked state and asks the manager to like
 * that comment. The secondary action opens the options popup for the row.
 */
package com.jalrirex.app.comment.list;

import android.view.View;
import android.widget.CheckBox;

import com.jalrirex.app.comment.adapter.CommentListAdapter;
import com.jalrirex.app.comment.model.VideoCommentListStruct;

class CommentActionListener implements CommentListAdapter.ActionListener {

    final CommentListManager manager;

    CommentActionListener(CommentListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrimaryAction(View v, VideoCommentListStruct.ListsEntity item) {
        //点赞
        if (v instanceof CheckBox) {
            manager.selectedCheckBox = (CheckBox) v;
            manager.selectedEntity = item;
            boolean isChecked = manager.selectedCheckBox.isChecked();
            manager.selectedCheckBox.setChecked(!isChecked);
            manager.likeComment(manager.selectedCheckBox, item);
        }

    }

    @Override
    public void onSecondaryAction(View v, VideoCommentListStruct.ListsEntity item) {
        // 更多操作
        manager.showOptionsPopup(item);

    }
}
