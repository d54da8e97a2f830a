/*
 * When the reply notice is clicked, builds a minimal entity from the parent comment's id, username
 * and user id and gives it to the popup's listener as the reply target. Nothing happens if no
 * listener is set.
 */
package com.jalrirex.app.comment.popup;

import android.view.View;

import com.jalrirex.app.comment.model.VideoCommentListStruct;

import core.util.base.ObjectUtils;

class ReplyButtonClickListener implements View.OnClickListener {

    final ReplyListPopup popup;
    ReplyButtonClickListener(ReplyListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        VideoCommentListStruct.ListsEntity entity = new VideoCommentListStruct.ListsEntity();
        entity.setId(popup.parentId);
        entity.setUsername(popup.parentUsername);
        entity.setUserid(popup.parentUserId);
        if (ObjectUtils.isNotEmpty(popup.listener))
        {
            popup.listener.onReplyClick(v,entity);
        }
    }
}
