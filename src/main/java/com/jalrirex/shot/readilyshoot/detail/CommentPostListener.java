/*
 * After a comment is sent, reloads the activity's comment list and posts a comment event for the
 * article's comment content id.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.comment.popup.CommentPopup;

class CommentPostListener implements CommentPopup.CommentSentListener {
    final DetailShotActivity activity ;

    CommentPostListener(DetailShotActivity activity){
        this.activity =activity;
    }
    @Override
    public void onCommentSent(String forwardUser) {
        activity. commentPresenter.refresh();
        activity.postCommentEvent(activity.article.getComment_contentid());
    }
}
