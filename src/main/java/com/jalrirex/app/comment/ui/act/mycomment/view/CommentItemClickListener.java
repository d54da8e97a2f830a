/*
 * Opens the comment detail page for a tapped row of UserCommentListView. It reads the row's bean
 * from the view's shared comments list and passes the comment id and its jump switch type through
 * ARouter.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.MyCommentBean;
import core.util.base.ObjectUtils;

class CommentItemClickListener implements ItemClickAdapter.OnItemClickListener {
    final UserCommentListView view;
    CommentItemClickListener(UserCommentListView view){
        this.view=view;
    }
    @Override
    public void onItemClick(View view, int position) {
        // Positions at or beyond the list size are ignored instead of throwing.
        if(this.view.comments.size()<=position){
            return;
        }
        Bundle bundle=new Bundle();
        MyCommentBean commentBean=this.view.comments.get(position);
        // A row without an id cannot be opened, so the click is dropped.
        if(!ObjectUtils.isNotEmpty(commentBean.getId())){
            return;
        }
        // Defaults to an empty string when content_info, its jump or the switch type is missing,
        // so the bundle always carries the key.
        String switchType="";
        if(ObjectUtils.isNotEmpty(commentBean.getContent_info()) && ObjectUtils.isNotEmpty(commentBean.getContent_info().getJump())){
            if(ObjectUtils.isNotEmpty(commentBean.getContent_info().getJump().getSwitch_type())){
                switchType=commentBean.getContent_info().getJump().getSwitch_type();
            }
        }
        bundle.putString("comment_id",commentBean.getId());
        bundle.putInt("activity_type",2);
        bundle.putString("switch_type",switchType);
        ARouter.getInstance().build("/universal_message/CommentDetail").with(bundle).navigation();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
