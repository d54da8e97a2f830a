/*
 * Click span over the comment author's name in the main line. It opens the author's fan home page
 * via ARouter with the comment's userid and skips navigation when that id is empty.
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
 * 用户昵称点击
 */
class UserNameClickSpan extends ClickableSpan {
    private final LiveCommentViewHolder holder;
    private final VideoCommentListStruct.ListsEntity comment;

    UserNameClickSpan(LiveCommentViewHolder holder, VideoCommentListStruct.ListsEntity comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (ObjectUtils.isNotEmpty(comment.getUserid())) {
            ARouter.getInstance().build("/universal_main/FansHomeActivity").withString("userid", comment.getUserid())
                    .navigation();
        }
    }

    /**
     * The paint is left unchanged, so the bold and colour spans set in bind decide the look
     * instead of link underline and colour.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // 不使用默认的链接样式
    }
}
