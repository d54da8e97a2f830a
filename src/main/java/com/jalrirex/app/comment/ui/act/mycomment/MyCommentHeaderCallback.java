/*
 * Handles the header buttons: the left button finishes the activity and the right one does
 * nothing.
 */
package com.jalrirex.app.comment.ui.act.mycomment;

import com.jalrirex.app.common.ui.view.HeaderView;

class MyCommentHeaderCallback implements HeaderView.ClickCallback {
    final MyCommentActivity activity;

    MyCommentHeaderCallback(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
