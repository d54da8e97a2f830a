/*
 * Toggles a message row between three lines and the full text, and stores the choice in the bean's
 * body as "collapse" or "expand" alongside the visible change.
 */
package com.jalrirex.app.message.msgs;

import android.view.View;

import com.jalrirex.app.message.R;
import com.jalrirex.app.message.msgs.model.bean.MsgBean;

/**
 * 展开/收起文本内容
 */
class ExpandToggleListener implements View.OnClickListener {

    final MsgListAdapter.MsgViewHolder holder;
    final MsgBean bean;

    ExpandToggleListener(MsgListAdapter.MsgViewHolder holder, MsgBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // More than three laid-out lines means the text is currently expanded, so this tap
        // collapses it back to three and relabels the button.
        if (holder.contentText.getLineCount() > 3) {
            holder.contentText.setMaxLines(3);
            holder.expandBtn.setText(holder.adapter.context.getResources().getString(R.string.message_expand));
            bean.getBody().setMsgExpandStatus("collapse");
        } else {
            holder.contentText.setMaxLines(Integer.MAX_VALUE);
            holder.expandBtn.setText(holder.adapter.context.getResources().getString(R.string.message_collapse));
            bean.getBody().setMsgExpandStatus("expand");
        }
    }
}
