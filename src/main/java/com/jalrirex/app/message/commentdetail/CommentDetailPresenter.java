/*
 * Entry points for loading one comment by id and loading its replies one page at a time.
 */
package com.jalrirex.app.message.commentdetail;

public interface CommentDetailPresenter {

    /**
     * 加载一个评论
     */
    void loadContent(String app_id,String module,String commentId);
    void loadReplies(String app_id,String module,String commentId,int page,int pageSize);
}
