/*
 * Opens the comment detail route for a tapped row of MyCommentsActivity, passing the row's comment
 * id and an activity type of 2. Taps at a position at or past the list size are ignored, and no
 * switch type is sent.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.adapter.ItemClickAdapter;

class MyCommentsItemClickListener implements ItemClickAdapter.OnItemClickListener {
    final MyCommentsActivity activity;

    MyCommentsItemClickListener(MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.comments.size() <= position) return;
        Bundle bundle = new Bundle();
        bundle.putString("comment_id", activity.comments.get(position).getId());
        bundle.putInt("activity_type", 2);
        ARouter.getInstance().build("/universal_message/CommentDetail")
                .with(bundle)
                .navigation();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
