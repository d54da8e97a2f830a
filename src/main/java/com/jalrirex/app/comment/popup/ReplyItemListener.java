/*
 * Passes row actions from ReplyListAdapter to the ReplyActionListener of ReplyListPopup, if one is
 * set. A primary action reaches onCheckClick only when the clicked view is a CheckBox and is
 * dropped otherwise. A secondary action goes to onReplyClick with the row's entity.
 */
package com.jalrirex.app.comment.popup;

import android.view.View;
import android.widget.CheckBox;

import com.jalrirex.app.comment.adapter.ReplyListAdapter;
import com.jalrirex.app.comment.model.VideoCommentListStruct;

import core.util.base.ObjectUtils;

class ReplyItemListener implements ReplyListAdapter.ReplyListener {

    final ReplyListPopup popup;

    ReplyItemListener(ReplyListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onPrimaryAction(View v, VideoCommentListStruct.ListsEntity entity) {
        if(v instanceof  CheckBox) {
            if (ObjectUtils.isNotEmpty(popup.listener))
            {
                popup.listener.onCheckClick(v,entity);
            }
        }


    }

    @Override
    public void onSecondaryAction(View v, VideoCommentListStruct.ListsEntity entity) {
        if(ObjectUtils.isNotEmpty(popup.listener)) {
            popup.listener.onReplyClick(v, entity);
        }
    }
}
