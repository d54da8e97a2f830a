/*
 * Holds one page of replies from the reply list request: the reply entries, plus the Pagebar that
 * CommentReplyCallback reads to decide whether more pages exist.
 */
package com.jalrirex.app.message.commentdetail.model.bean;

import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.common.model.Pagebar;

import java.io.Serializable;
import java.util.List;

public class CommentReplyListData implements Serializable {

    private List<VideoCommentListStruct.ListsEntity> lists;
    /**
     * CommentReplyCallback compares getNowpage() with getPages(). If this is null, neither the
     * end-of-list text nor the load state is updated.
     */
    private Pagebar pagebar;

    public CommentReplyListData(){}

    public List<VideoCommentListStruct.ListsEntity> getLists() { return lists; }

    public Pagebar getPagebar() { return pagebar; }

    public void setLists(List<VideoCommentListStruct.ListsEntity> lists) { this.lists = lists; }

    public void setPagebar(Pagebar pagebar) { this.pagebar = pagebar; }

    public CommentReplyListData(List<VideoCommentListStruct.ListsEntity> lists, Pagebar pagebar) {
        this.lists = lists;
        this.pagebar = pagebar;
    }

}
