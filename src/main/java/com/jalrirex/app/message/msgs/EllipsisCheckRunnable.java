/*
 * Decides whether a list row's expand button is visible, based on the laid-out text of its content
 * view, and must run after the TextView has a layout.
 */
package com.jalrirex.app.message.msgs;

import android.text.Layout;
import android.view.View;

import core.util.base.ObjectUtils;

/**
 * 根据文本是否超过三行或被省略，决定展开按钮是否显示
 */
class EllipsisCheckRunnable implements Runnable {

    final MsgListAdapter.MsgViewHolder holder;

    EllipsisCheckRunnable(MsgListAdapter.MsgViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Layout layout = holder.contentText.getLayout();

        // getLayout returns null before the TextView has been laid out; in that case the button
        // stays hidden.
        if (ObjectUtils.isNotEmpty(layout)) {

            int lines = layout.getLineCount();

            if (lines > 3) {
                holder.expandBtn.setVisibility(View.VISIBLE);
            } else if (lines > 0) {
                // With three or fewer lines, the button appears only if the last line was cut with
                // an ellipsis; two plain lines give a count of 0 and hide it.
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    holder.expandBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.expandBtn.setVisibility(View.GONE);
                }
            } else { // 行数为0
                holder.expandBtn.setVisibility(View.GONE);
            }
        } else { // 无法获取layout时，隐藏展开按钮
            holder.expandBtn.setVisibility(View.GONE);
        }
    }
}
