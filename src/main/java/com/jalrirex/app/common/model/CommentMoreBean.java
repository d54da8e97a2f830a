/*
 * Holds a comment notice text and a notice-type code meant to take one of the two constants below,
 * starting at the notice type.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 描述：更多评论提示信息
 */
public class CommentMoreBean extends BaseBean {
    private String mMoreCommentNotice;//评论提示数据
    /**
     * This initializer can name a constant declared further down because static final int fields
     * with constant values are compile-time constants. A new instance reports 1 until
     * setMoreNoticeType changes it.
     */
    private int moreNoticeType = MORE_COMMENT_NOTICE_TYPE_NOTICE;

    public final static int MORE_COMMENT_NOTICE_TYPE_NOTICE = 1;
    public final static int MORE_COMMENT_NOTICE_TYPE_LOADING = 2;

    public int getMoreNoticeType() {
        return moreNoticeType;
    }

    public String getmMoreCommentNotice() {
        return mMoreCommentNotice;
    }

    /**
     * Accepts any int, and nothing here checks that it is one of the two constants.
     */
    public void setMoreNoticeType(int moreNoticeType) {
        this.moreNoticeType = moreNoticeType;
    }

    public void setmMoreCommentNotice(String mMoreCommentNotice) {
        this.mMoreCommentNotice = mMoreCommentNotice;
    }

    @Override
    public String toString() {
        return "CommentMoreBean{" +
                "mMoreCommentNotice='" + mMoreCommentNotice + '\'' +
                '}';
    }
}
