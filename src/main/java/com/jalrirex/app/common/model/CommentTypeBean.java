/*
 * Describes a comment-type divider row: a label, a style code meant to take one of the two
 * TYPE_STYLE constants, and a flag for showing a divider line.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 描述：评论类型分割条
 */
public class CommentTypeBean extends BaseBean {
    private String mCommentType;//评论类型
    /**
     * Starts at 0, which matches neither TYPE_STYLE_LEFT (1) nor TYPE_STYLE_CENTER (2) until
     * setmTypeStyle is called. The setter does not check the value, and mShowDivider likewise
     * starts false.
     */
    private int mTypeStyle;//类型样式 居左 居中
    private boolean mShowDivider;//是否显示分割线

    public static final int TYPE_STYLE_LEFT = 1;
    public static final int TYPE_STYLE_CENTER = 2;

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
