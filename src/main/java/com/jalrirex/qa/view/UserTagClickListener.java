/*
 * Routes a tap on the span to a fixed ARouter path, passing the id captured at construction as the
 * "userid" extra.
 */
package com.jalrirex.qa.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.text.style.ClickableSpan;

import com.alibaba.android.arouter.launcher.ARouter;

import core.util.base.ObjectUtils;

/**
 * 标题后 @用户 点击，打开用户主页
 */
class UserTagClickListener extends ClickableSpan {
    final QaDetailViewHolder viewHolder;
    final String userid;

    UserTagClickListener(QaDetailViewHolder viewHolder, String userid) {
        this.viewHolder = viewHolder;
        this.userid = userid;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // An id that fails the emptiness check leaves the tap with no effect.
        if(ObjectUtils.isNotEmpty(userid)){
            ARouter.getInstance().build("/universal_main/FansHomeActivity")
                    .withString("userid", userid)
                    .navigation();
        }
    }
}
