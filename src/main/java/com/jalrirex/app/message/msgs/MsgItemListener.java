/*
 * Handles clicks and long-presses on rows of the message list, looking each message up by position
 * in the activity's msgList. A click marks an unread message read for logged-in users. It then
 * opens CommentDetailActivity for a comment message that has an appid and a uitype_id, or
 * otherwise follows the body's jump model. A long-press opens the action menu at the last touch
 * point, for logged-in users only.
 */
package com.jalrirex.app.message.msgs;

import android.os.Bundle;
import android.view.View;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.message.commentdetail.CommentDetailActivity;
import com.jalrirex.app.message.msgs.model.bean.MsgBean;

/**
 * 消息列表item点击监听
 */
class MsgItemListener implements ItemClickAdapter.OnItemClickListener {

    final MsgsActivity activity;

    MsgItemListener(MsgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes msgList directly, so it must match the adapter's data positions.
        MsgBean msgBean = activity.msgList.get(position);

        // 点击消息，调用标记已读接口
        if (UserSession.isLogin() && msgBean.getIfreaded() == MsgBean.MSG_STATUS_UNREAD) {
            activity.presenter.readMsg(msgBean.getId() + "", true);
        }

        msgBean.getSystype();

        if (MsgBean.MSG_JUMP_TYPE_COMMENT == msgBean.getUitype()) { // 进入评论详情

            // A comment message without an appid, body or uitype_id cannot open the comment
            // detail, so it falls back to the jump below.
            if (ObjectUtils.isNotEmpty(msgBean.getAppid()) && ObjectUtils.isNotEmpty(msgBean.getBody()) && ObjectUtils.isNotEmpty(msgBean.getBody().getUitype_id())) {

                Bundle bundle = new Bundle();
                // The whole bean travels to the detail screen under "msg_bean" as a Serializable.
                bundle.putSerializable("msg_bean", msgBean);
                ActivityNav.startActivity(activity.context, CommentDetailActivity.class, bundle);
            } else {
                // 其他类型的回复
                // 跳转
                if (ObjectUtils.isNotEmpty(msgBean.getBody()) && ObjectUtils.isNotEmpty(msgBean.getBody().getJump())) {
                    JumpModel jump = msgBean.getBody().getJump();
                    JumpUtils.openJump(activity.context, jump, false, "", "", msgBean.getBody());
                }
            }
        } else { // 其他类型的消息

            // 跳转
            if (ObjectUtils.isNotEmpty(msgBean.getBody()) && ObjectUtils.isNotEmpty(msgBean.getBody().getJump())) {
                JumpModel jump = msgBean.getBody().getJump();
                JumpUtils.openJump(activity.context, jump, false, "", "", msgBean.getBody());
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (UserSession.isLogin()) {
            // These are the raw coordinates that ItemTouchListener recorded for the touch that
            // started this long-press.
            int[] location = activity.msgAdapter.getLocation();
            activity.showMsgMenu(location, view, position);
        }
    }
}
