/*
 * Opens the item a comment belongs to when its content card is tapped. It passes the bean's
 * content info to JumpUtils.openJump with the adapter's context, and does nothing when that
 * content info has no jump value.
 */
package com.jalrirex.app.comment.ui.act.mycomment.adapter;

import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.util.JumpUtils;

class ContentClickListener implements View.OnClickListener {
    final MyCommentAdapter.CommentViewHolder holder;
    final MyCommentBean bean;

    ContentClickListener(MyCommentAdapter.CommentViewHolder holder, MyCommentBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The adapter attaches this listener only after it has checked that content_info is
        // non-empty.
        if (ObjectUtils.isNotEmpty(bean.getContent_info().getJump())){
            MyCommentBean.ContentInfoBean contentInfo = bean.getContent_info();
            JumpUtils.openJump(holder.adapter.context, contentInfo.getJump(), false, "", "", contentInfo);
        }
    }
}
