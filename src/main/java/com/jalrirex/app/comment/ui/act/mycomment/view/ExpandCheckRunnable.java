/*
 * After the comment text has been laid out, decides whether the expand/collapse button should
 * show. The button is visible when the text runs past three lines or when its last visible line is
 * ellipsized.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.text.Layout;
import android.view.View;

import core.util.base.ObjectUtils;

class ExpandCheckRunnable implements Runnable {
    final MyCommentView view;

    ExpandCheckRunnable(MyCommentView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Layout layout = view.contentText.getLayout();

        // getLayout returns null before layout has happened, and in that case the button stays
        // hidden.
        if (ObjectUtils.isNotEmpty(layout)){
            int lineCount = layout.getLineCount();
            if (lineCount>3){
                view.expandText.setVisibility(View.VISIBLE);
            } else if (lineCount <= 0){
                view.expandText.setVisibility(View.GONE);
            } else {
                int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                if (ellipsisCount > 0) {//最后一行有省略，说明文字被截断
                    view.expandText.setVisibility(View.VISIBLE);
                } else {
                    view.expandText.setVisibility(View.GONE);
                }
            }

        } else {
            view.expandText.setVisibility(View.GONE);
        }
    }
}
