/*
 * Screen callbacks for the comment detail, paged replies, and the loading, end-of-list and error
 * states.
 */
package com.jalrirex.app.message.commentdetail;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.comment.model.VideoCommentListStruct;

import java.util.List;

public interface CommentDetailView {
    void showDetail(BaseBean bean);

    /**
     * page is the page number the replies were requested with, and the first page is 1.
     */
    void showReplies(List<VideoCommentListStruct.ListsEntity> lists,int page);

    /**
     * @param msg 没内容和加载更多时显示的提示语
     */
    void showLoadState(boolean showing,String msg);

    /**
     * 显示已经到最后一页文案
     */
    void showNoMoreData();

    /**
     * 显示加载失败
     */
    void showLoadError();

    void hideLoading();
}
