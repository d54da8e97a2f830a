/*
 * Runs the action picked in the long-press menu. Here position is the action index, 0 for mark
 * read and 1 for delete, while the message row comes from the popup's stored position.
 */
package com.jalrirex.app.message.msgs;

import com.jalrirex.app.message.widget.MsgActionPopup;

/**
 * 消息操作回调
 */
class MsgPopupListener implements MsgActionPopup.OnActionListener {

    final MsgsActivity activity;

    MsgPopupListener(MsgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int position) {
        final int selectedPosition = activity.popup.getPosition();
        switch (position) {
            case 0: // 消息已读
                activity.presenter.readMsg(activity.msgList.get(selectedPosition).getId() + "", false);
                break;
            case 1: // 删除消息
                // Delete only stores the id and asks for confirmation; ConfirmDeleteListener makes
                // the actual request.
                activity.selectedMsgId = activity.msgList.get(selectedPosition).getId() + "";
                activity.showDeleteConfirm();
                break;
            default:
        }
    }
}
