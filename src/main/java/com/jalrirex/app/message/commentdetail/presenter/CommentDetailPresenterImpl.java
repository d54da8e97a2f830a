/*
 * Drives the comment detail screen. loadContent records the ids and requests the comment, and the
 * content callback then asks loadReplies for the first page. Each loadReplies call builds its own
 * CommentReplyCallback, which remembers the page it asked for. The view and loadView are shared
 * with both callbacks through package-private fields.
 */
package com.jalrirex.app.message.commentdetail.presenter;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.message.commentdetail.CommentDetailLoadCallback;
import com.jalrirex.app.message.commentdetail.CommentDetailPresenter;
import com.jalrirex.app.message.commentdetail.CommentDetailView;
import com.jalrirex.app.message.commentdetail.model.async.CommentDetailController;
import com.jalrirex.app.message.commentdetail.model.bean.MsgCommentDetailBean;

public class CommentDetailPresenterImpl implements CommentDetailPresenter{
    /**
     * moduleKey, module and commentId are saved by loadContent, so CommentContentCallback can
     * request replies for the same comment.
     */
    String moduleKey;
    String module;
    String commentId;
    CommentDetailView view;
    CommentDetailLoadCallback loadView;

    public CommentDetailPresenterImpl(CommentDetailView commentDetailView, CommentDetailLoadCallback callback) {
        view = commentDetailView;
        loadView = callback;
    }


    /**
     * A single callback instance is reused for every loadContent call.
     */
    private JsonCallback<SingleResult<MsgCommentDetailBean>> contentCallback = new CommentContentCallback(this);

    @Override
    public void loadContent(String app_id,String module, String commentId) {
        this.moduleKey = app_id;
        this.module = module;
        this.commentId = commentId;
        CommentDetailController.getInstance().loadCommentContent("",module,commentId,contentCallback);


    }

    @Override
    public void loadReplies(String app_id,String module, String commentId, int page, int pageSize) {
        // A new callback for each call ties every response to the page that was requested, so
        // overlapping page loads report their own page numbers.
        CommentDetailController.getInstance().loadCommentReply("",module,commentId,page,pageSize,new CommentReplyCallback(this,page));
    }


}
