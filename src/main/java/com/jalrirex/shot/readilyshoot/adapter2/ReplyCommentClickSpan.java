/*
 * Clickable span on a comment. When the holder has a listener, it starts a reply to that comment,
 * passing the holder's position and article along with the comment's id and author name.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrirex.app.comment.model.BatchCommentBean;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class ReplyCommentClickSpan extends ClickableSpan {
   final  ArticleAdapter holder;
   final BatchCommentBean comment;
    ReplyCommentClickSpan(ArticleAdapter holder, BatchCommentBean comment){
        this.holder = holder;
        this.comment= comment;
    }

    /**
     * Left empty so the span draws like plain text, without link color or underline.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
    }

    @Override
    public void onClick(@NonNull View widget) {
        Logger.debug("onclick : 点击回复评论");
        if(ObjectUtils.isNotEmpty(holder.listener)){
            holder.listener.onComment(holder.mPosition, holder.article, comment.getId(), comment.getApp_username());
        }
    }
}
