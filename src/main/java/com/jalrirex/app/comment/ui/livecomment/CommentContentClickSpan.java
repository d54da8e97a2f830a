/*
 * Click span for the comment body in a live-room comment row. Tapping passes the bound comment to
 * the holder's reply listener. Drawing keeps the text's own styling instead of link styling.
 */
package com.jalrirex.app.comment.ui.livecomment;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrirex.app.comment.model.VideoCommentListStruct;
import core.util.base.ObjectUtils;

/**
 * 评论内容点击
 */
class CommentContentClickSpan extends ClickableSpan {
    private final LiveCommentViewHolder holder;
    private final VideoCommentListStruct.ListsEntity comment;

    CommentContentClickSpan(LiveCommentViewHolder holder, VideoCommentListStruct.ListsEntity comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The listener is read from the holder at click time, so a listener set after binding
        // still applies.
        if (ObjectUtils.isNotEmpty(holder.replyListener)) {
            holder.replyListener.onReplyClick(comment);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // 不使用默认的链接样式
    }
}
