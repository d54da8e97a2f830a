/*
 * Fetches one message by id and then opens it. The first bean in the returned list is marked read
 * first, when the user is logged in and it is unread. A comment-type message with an appid, body
 * and uitype_id goes to CommentDetailActivity; other comment-type messages follow the body's jump
 * if there is one. Any other message follows its jump or falls back to MsgDetailActivity, with the
 * bean passed under "msg_bean".
 */
package com.jalrirex.app.message.msgs.net;

import android.content.Context;
import android.os.Bundle;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.message.commentdetail.CommentDetailActivity;
import com.jalrirex.app.message.msgdetail.MsgDetailActivity;
import com.jalrirex.app.message.msgs.model.bean.MsgBean;
import com.jalrirex.app.message.msgs.model.bean.MsgListData;

import okhttp3.Call;

class LoadMsgByIdCallback extends JsonCallback<SingleResult<MsgListData>> {
    final MsgsPresenterImpl presenter;

    LoadMsgByIdCallback(MsgsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * A failed request does nothing, so the user simply sees no screen open.
     */
    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<MsgListData> result) {
        // The result, code 0, the data and a non-empty list are all required; otherwise nothing
        // opens.
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0
                && ObjectUtils.isNotEmpty(result.getData())
                && ObjectUtils.isNotEmpty(result.getData().getData())) {

            MsgBean bean = result.getData().getData().get(0);
            if (UserSession.isLogin() && bean.getIfreaded() == MsgBean.MSG_STATUS_UNREAD) {
                // Passing true makes the read call silent: no progress is shown and failures are
                // not reported.
                presenter.readMsg(bean.getId() + "", true);//标记阅后状态
            }

            if(MsgBean.MSG_JUMP_TYPE_COMMENT == bean.getUitype()){
                //带跳转的消息，点击跳转详情
                if (ObjectUtils.isNotEmpty(bean.getAppid()) && ObjectUtils.isNotEmpty(bean.getBody())
                        && ObjectUtils.isNotEmpty(bean.getBody().getUitype_id())) {
                    //跳转评论详情
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msg_bean", bean);
                    presenter.view.startActivity(CommentDetailActivity.class, bundle);
                } else {
                    if (ObjectUtils.isNotEmpty(bean.getBody()) && ObjectUtils.isNotEmpty(bean.getBody().getJump())) {
                        JumpModel jump = bean.getBody().getJump();
                        // The cast requires the MsgsView implementation to be a Context, such as
                        // an Activity, or it throws ClassCastException.
                        JumpUtils.openJump((Context) presenter.view, jump, false, "", "", bean.getBody());
                    }
                }
            } else {
                //不带跳转的消息
                if (ObjectUtils.isNotEmpty(bean.getBody()) && ObjectUtils.isNotEmpty(bean.getBody().getJump())) {
                    JumpModel jump = bean.getBody().getJump();
                    JumpUtils.openJump((Context) presenter.view, jump, false, "", "", bean.getBody());
                } else {
                    // Without a jump, the message's own detail screen is the fallback.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msg_bean", bean);
                    presenter.view.startActivity(MsgDetailActivity.class, bundle);
                }
            }
        }
    }

}
