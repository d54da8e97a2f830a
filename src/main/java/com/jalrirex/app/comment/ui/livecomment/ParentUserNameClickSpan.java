/*
 * Tapping the quoted parent comment's user name opens that user's fan home page through ARouter,
 * passing the parent's userid as the "userid" extra. No navigation happens when that id is empty.
 */
package com.jalrirex.app.comment.ui.livecomment;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import core.util.base.ObjectUtils;

/**
 * 父评论用户昵称点击
 */
class ParentUserNameClickSpan extends ClickableSpan {
    private final LiveCommentViewHolder holder;
    private final VideoCommentListStruct.ListsEntity parentComment;

    ParentUserNameClickSpan(LiveCommentViewHolder holder,
                                   VideoCommentListStruct.ListsEntity parentComment) {
        this.holder = holder;
        this.parentComment = parentComment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (ObjectUtils.isNotEmpty(parentComment.getUserid())) {
            ARouter.getInstance().build("/universal_main/FansHomeActivity").withString("userid", parentComment.getUserid())
                    .navigation();
        }
    }

    /**
     * Leaving the paint untouched suppresses ClickableSpan's default underline and link colour, so
     * the name keeps the reply line's colour.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // 不使用默认的链接样式
    }
}
