/*
 * Handles a message click: for a logged-in user, an unread message is first marked read through
 * the presenter, and then the body's jump model, if present, is opened with JumpUtils.
 */
package com.jalrirex.app.message.msgs;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.message.msgs.model.bean.MsgBean;

/**
 * 消息点击监听
 */
class MsgItemClickListener implements MsgListAdapter.OnMsgClickListener {

    final MsgsActivity activity;

    MsgItemClickListener(MsgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMsgClick(MsgBean bean, int position) {
        // 点击消息，调用标记已读接口
        if (UserSession.isLogin() && bean.getIfreaded() == MsgBean.MSG_STATUS_UNREAD) {
            // The true flag is passed for clicks; MsgPopupListener passes false for the menu's
            // read action.
            activity.presenter.readMsg(bean.getId() + "", true);
        }

        // Opens the target only when the bean, its body and the jump model are all present.
        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getBody()) && ObjectUtils.isNotEmpty(bean.getBody().getJump())) {
            JumpModel jump = bean.getBody().getJump();
            JumpUtils.openJump(activity.context, jump, false, "", "", bean.getBody());
        }
    }
}
