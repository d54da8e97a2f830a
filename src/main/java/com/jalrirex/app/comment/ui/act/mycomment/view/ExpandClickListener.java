/*
 * Toggles a comment between three lines and full length when the expand button is tapped. It
 * writes the new state into the bean so that bindExpand restores it when the row is bound again.
 */
package com.jalrirex.app.comment.ui.act.mycomment.view;

import android.view.View;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.common.model.MyCommentBean;

class ExpandClickListener implements View.OnClickListener {
    final MyCommentView view;
    final MyCommentBean bean;

    ExpandClickListener(MyCommentView view, MyCommentBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // More than three laid-out lines means the text is currently expanded; a collapsed text
        // reports at most three lines.
        if (view.contentText.getLineCount() > 3) {
            view.contentText.setMaxLines(3);
            view.expandText.setText(view.context.getResources().getString(R.string.expand));
            bean.setCommentExpandStatus("collapse");
        } else {
            view.contentText.setMaxLines(Integer.MAX_VALUE);
            view.expandText.setText(view.context.getResources().getString(R.string.collapse));
            bean.setCommentExpandStatus("expand");
        }
    }
}
