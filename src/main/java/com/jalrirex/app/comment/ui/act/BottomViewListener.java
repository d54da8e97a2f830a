/*
 * Forwards the bottom bar's two actions to the activity: back calls finish, which also sets the
 * result for the caller, and comment opens the comment input popup.
 */
package com.jalrirex.app.comment.ui.act;

import com.jalrirex.app.comment.ui.view.DetailBottomView2;

/**
 * 底部栏监听器
 */
class BottomViewListener implements DetailBottomView2.BottomActionListener {

    final CommentListActivity activity;

    BottomViewListener(CommentListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onBack() {
        activity.finish();
    }
    
    @Override
    public void onComment() {
        activity.showCommentPopup();
    }
}
