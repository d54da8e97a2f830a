/*
 * Holds the text of a more-comments row with a notice type that picks between the notice form and
 * the loading form. A new instance starts in the notice form.
 */
package com.jalrirex.app.comment.model;

import com.jalrirex.app.base.model.BaseBean;

public class CommentMoreBean extends BaseBean {

    /** 评论更多提示 */
    public static final int MORE_COMMENT_NOTICE_TYPE_NOTICE = 0x1;
    /** 显示加载提示 */
    public static final int MORE_COMMENT_NOTICE_TYPE_LOADING = MORE_COMMENT_NOTICE_TYPE_NOTICE + 0x1;;

    /**
     * Meant to hold one of the two constants above, 1 or 2, though the setter accepts any int.
     */
    private int moreNoticeType = MORE_COMMENT_NOTICE_TYPE_NOTICE;
    private String mMoreCommentNotice;

    public int getMoreNoticeType() {
        return moreNoticeType;
    }

    public String getmMoreCommentNotice() {
        return mMoreCommentNotice;
    }

    public void setMoreNoticeType(int moreNoticeType) {
        this.moreNoticeType = moreNoticeType;
    }

    public void setmMoreCommentNotice(String mMoreCommentNotice) {
        this.mMoreCommentNotice = mMoreCommentNotice;
    }

    @Override
    public String toString() {
        // moreNoticeType is left out of this output.
        return "CommentMoreBean{" +
                "mMoreCommentNotice='" + mMoreCommentNotice + '\'' +
                '}';
    }
}
