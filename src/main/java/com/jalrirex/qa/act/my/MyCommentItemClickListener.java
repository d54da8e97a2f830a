/*
 * Opens the comment detail screen through ARouter when a row of the answer list is tapped. It
 * passes the comment id, a fixed activity type and module, and a switch type taken from the item's
 * jump data. Long clicks do nothing.
 */
package com.jalrirex.qa.act.my;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.MyCommentBean;

import core.util.base.ObjectUtils;

class MyCommentItemClickListener implements ItemClickAdapter.OnItemClickListener {
    final MyAnswerListView answerListView;

    MyCommentItemClickListener(MyAnswerListView myAnswerListView) {
        this.answerListView = myAnswerListView;
    }

    @Override
    public void onItemClick(View view, int i) {
        Bundle bundle = new Bundle();
        // The position indexes the view's answers list directly, so the adapter must show that
        // same list in the same order.
        MyCommentBean myCommentBean = (MyCommentBean) answerListView.answers.get(i);
        // Rows without an id are ignored, because the detail screen is keyed by comment_id.
        if (!ObjectUtils.isNotEmpty(myCommentBean.getId())) {
            return;
        }
        // Stays empty unless the content info, its jump and the switch type are all present.
        String comment_audit = "";
        if (ObjectUtils.isNotEmpty(myCommentBean.getContent_info()) && ObjectUtils.isNotEmpty(myCommentBean.getContent_info().getJump()) && ObjectUtils.isNotEmpty(myCommentBean.getContent_info().getJump().getSwitch_type())) {
            comment_audit = myCommentBean.getContent_info().getJump().getSwitch_type();
        }
        bundle.putString("comment_id", myCommentBean.getId());
        bundle.putInt("activity_type", 2);
        bundle.putString("module", "qa");
        bundle.putString("switch_type", comment_audit);
        ARouter.getInstance().build("/universal_message/CommentDetail")
                .with(bundle)
                .navigation();
    }

    @Override
    public void onItemLongClick(View view, int i) {
    }
}
