/*
 * After a comment is posted, this reloads the activity's comments, may reload cached content, and
 * records a commentary statistic with the user, the content id and title, and the new comment id.
 */
package com.jalrirex.images.activity;

import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;

/**
 * 评论发送回调
 */
class CommentSubmitListener implements CommentPopup.CommentSentListener {
    final PicsWatchGalleryActivity activity;

    CommentSubmitListener(PicsWatchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSent(String id) {
        activity.loadComments();
        // The cached reload runs only when all four activity flags are true.
        if(activity.isTxtImg&&activity.isFirstCheck&&activity.isCdtv5&&activity.isAward)
            activity.loadCachedContent();
        try {
            StatisticsTool.logCommentary(UserSession.getUserId(), activity.content.getId(), activity.content.getTitle(), id, "12");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
