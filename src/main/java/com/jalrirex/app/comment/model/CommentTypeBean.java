/*
 * Holds a comment-section label with a divider flag and a style value meant to be one of the two
 * TYPE_STYLE constants. It has only accessors and a toString of all three fields.
 */
package com.jalrirex.app.comment.model;

import com.jalrirex.app.base.model.BaseBean;

public class CommentTypeBean extends BaseBean {

    public static final int  TYPE_STYLE_LEFT = 0x1;
    /**
     * Derived from TYPE_STYLE_LEFT, so the two styles are 1 and 2.
     */
    public static final int  TYPE_STYLE_CENTER = TYPE_STYLE_LEFT + 0x1;

    private String  mCommentType;
    private boolean mShowDivider;
    /**
     * Defaults to 0, which matches neither style constant until setmTypeStyle is called.
     */
    private int mTypeStyle;

    public String getmCommentType() {
        return mCommentType;
    }

    public int getmTypeStyle() {
        return mTypeStyle;
    }

    public boolean ismShowDivider() {
        return mShowDivider;
    }

    public void setmCommentType(String mCommentType) {
        this.mCommentType = mCommentType;
    }

    public void setmShowDivider(boolean mShowDivider) {
        this.mShowDivider = mShowDivider;
    }

    public void setmTypeStyle(int mTypeStyle) {
        this.mTypeStyle = mTypeStyle;
    }

    @Override
    public String toString() {
        return "CommentTypeBean{" +
                "mCommentType='" + mCommentType + '\'' +
                ", mShowDivider=" + mShowDivider +
                ", mTypeStyle=" + mTypeStyle +
                '}';
    }
}
