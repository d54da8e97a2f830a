package com.jalrirex.app.comment.list;

import android.view.View;
import android.widget.CheckBox;

import com.jalrirex.app.comment.adapter.CommentListAdapter;
import com.jalrirex.app.comment.model.VideoCommentListStruct;

class CommentActionListener implements CommentListAdapter.ActionListener {

    final CommentListManager view;

    CommentActionListener(CommentListManager manager) {
        this.view = manager;
    }

    @Override
    public void onPrimaryAction(View v, VideoCommentListStruct.ListsEntity item) {
        //点赞
        if (v instanceof CheckBox) {
            // The selection is stored on the manager and cleared by LikeCallback.onAfter.
            view.selectedCheckBox = (CheckBox) v;
            view.selectedEntity = item;
            boolean isChecked = view.selectedCheckBox.isChecked();
            // The box's checked state is inverted before likeComment is called; views other than
            // CheckBox are ignored.
            view.selectedCheckBox.setChecked(!isChecked);
            view.likeComment(view.selectedCheckBox, item);
        }

    }

    @Override
    public void onSecondaryAction(View v, VideoCommentListStruct.ListsEntity item) {
        // 更多操作
        view.showOptionsPopup(item);

    }
}
