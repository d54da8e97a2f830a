/*
 * Opens the comment detail route for a tapped row of MyCommentActivity, passing the comment id, a
 * switch type and an activity type of 2. Taps at a position at or past the list size, or on an
 * item with an empty id, open nothing.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.MyCommentBean;
import core.util.base.ObjectUtils;

class MyCommentItemClickListener implements ItemClickAdapter.OnItemClickListener {
    final MyCommentActivity activity;

    MyCommentItemClickListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.comments.size() <= position) return;
        Bundle bundle = new Bundle();
        MyCommentBean bean = activity.comments.get(position);
        if (!ObjectUtils.isNotEmpty(bean.getId())) return;
        //触发跳转判断
        String switch_type = "";
        // Each level of content info, jump and switch type is checked before its getter is called;
        // if any is empty, switch_type stays the empty string.
        if (ObjectUtils.isNotEmpty(bean.getContent_info()) && ObjectUtils.isNotEmpty(bean.getContent_info().getJump())
                && ObjectUtils.isNotEmpty(bean.getContent_info().getJump().getSwitch_type())) {
            switch_type = bean.getContent_info().getJump().getSwitch_type();

        }
        bundle.putString("switch_type", switch_type);
        bundle.putString("comment_id", bean.getId());
        bundle.putInt("activity_type", 2);
        ARouter.getInstance().build("/universal_message/CommentDetail")
                .with(bundle)
                .navigation();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
