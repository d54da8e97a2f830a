/*
 * Opens the jump target of the detail's content through JumpUtils, using the context of the
 * adapter that owns the view holder. A tap does nothing when the content has no jump.
 */
package com.jalrirex.app.message.commentdetail;

import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.message.commentdetail.model.bean.MsgCommentDetailBean;

class ContentClickListener implements View.OnClickListener
{
    final CommentDetailAdapter.ContentViewHolder viewHolder;
    final MsgCommentDetailBean bean;

    ContentClickListener(CommentDetailAdapter.ContentViewHolder viewHolder, MsgCommentDetailBean bean)
    {
        this.viewHolder = viewHolder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v)
    {
        // getContent() must be non-null here; only its jump is checked.
        if (ObjectUtils.isNotEmpty(bean.getContent().getJump()))
        {
            JumpModel jumpModel = bean.getContent().getJump();
            JumpUtils.openJump(viewHolder.adapter.context, jumpModel, false, "", "", bean.getContent());
        }
    }
}
