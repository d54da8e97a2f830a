/*
 * Handles the message list header: the left button finishes the activity, and the right button
 * marks every unread message in msgList as read with one presenter call.
 */
package com.jalrirex.app.message.msgs;

import core.util.base.ToastUtil;

import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.message.R;
import com.jalrirex.app.message.msgs.model.bean.MsgBean;

/**
 * 消息列表Header回调
 */
class MsgsHeaderCallback implements HeaderView.ClickCallback {

    final MsgsActivity activity;

    MsgsHeaderCallback(MsgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        // 拼串
        StringBuffer ids = new StringBuffer();
        for (MsgBean msg : activity.msgList) {
            if (msg.getIfreaded() == MsgBean.MSG_STATUS_UNREAD) {
                ids.append(msg.getId() + "");
                ids.append(",");
            }
        }

        // A comma appears only if at least one unread message was found; for unread ids 5 and 9
        // the buffer holds "5,9," and markRead receives "5,9".
        if (ids.toString().contains(",")) {
            // 去掉最后一个逗号
            String msgId = ids.substring(0, ids.length() -1);

            // 调用标记阅读接口
            activity.presenter.markRead(msgId);
        } else { // 消息已经全部阅读
            // With nothing unread, the user gets a notice and no request is sent.
            ToastUtil.show(activity.context, activity.getString(R.string.message_no_unread_msg_notice));
        }
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
