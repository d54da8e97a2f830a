/*
 * Clickable span over a replied-to user name. A tap opens that user's fan home page through
 * ARouter, passing the id as the "userid" extra. An empty id makes the click do nothing.
 */
package com.jalrirex.app.comment.ui.view;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import core.util.base.ObjectUtils;

class UserNameClickSpan extends ClickableSpan {
    final CommentView commentView;
    final String userId;

    UserNameClickSpan(CommentView commentView, String str) {
        this.commentView = commentView;
        this.userId = str;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (ObjectUtils.isNotEmpty(this.userId)) {
            ARouter.getInstance().build("/universal_main/FansHomeActivity")
                    .withString("userid", this.userId).navigation();
        }
    }

    /**
     * Left empty so the span keeps the colour set by the ForegroundColorSpan and adds no
     * underline, instead of ClickableSpan's default link styling.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
    }
}
