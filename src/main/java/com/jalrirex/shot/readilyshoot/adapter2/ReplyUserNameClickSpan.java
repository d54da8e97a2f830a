/*
 * Clickable span on the name of the user being replied to in a comment. It routes through ARouter
 * to /universal_main/FansHomeActivity with that user's id as the "userid" extra.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.comment.model.BatchCommentBean;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class ReplyUserNameClickSpan extends ClickableSpan {
   final  ArticleAdapter holder;
   final BatchCommentBean comment;
    ReplyUserNameClickSpan(ArticleAdapter holder, BatchCommentBean comment){
        this.holder = holder;
        this.comment= comment;
    }

    /**
     * Left empty so the name keeps its normal text paint, with no link styling.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Navigation happens only when the reply info carries a user id.
        if(ObjectUtils.isNotEmpty(comment.getReply_info().getApp_userid())){
            Logger.debug("onclick : 点击回复用户名");
            // getReply_info must be non-null here, since it is dereferenced before the id check.
            ARouter.getInstance().build("/universal_main/FansHomeActivity")
                    .withString("userid", comment.getReply_info().getApp_userid())
                    .navigation();
        }
    }
}
