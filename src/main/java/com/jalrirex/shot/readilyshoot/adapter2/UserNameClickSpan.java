/*
 * Clickable span on a comment author's name. When the comment has a user id, it opens
 * /universal_main/FansHomeActivity through ARouter with that id as "userid"; otherwise the click
 * does nothing.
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

class UserNameClickSpan extends ClickableSpan {
   final  ArticleAdapter holder;
   final BatchCommentBean comment;
    UserNameClickSpan(ArticleAdapter holder, BatchCommentBean comment){
        this.holder = holder;
        this.comment= comment;
    }

    /**
     * Left empty so the author name keeps the text's own paint rather than the default link color
     * and underline.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
    }

    @Override
    public void onClick(@NonNull View widget) {
        if(ObjectUtils.isNotEmpty(comment.getApp_userid())){
            Logger.debug("onclick : 点击用户名");
            ARouter.getInstance().build("/universal_main/FansHomeActivity")
                    .withString("userid", comment.getApp_userid())
                    .navigation();
        }
    }
}
