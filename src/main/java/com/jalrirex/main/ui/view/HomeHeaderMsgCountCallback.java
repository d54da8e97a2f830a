/*
 * Shows or hides the header's unread-message marker based on the message-count reply. The marker
 * is visible only when the reply is non-null, has code 0, carries data and has newnum above zero.
 * Every other reply, and any request error, hides it, so a failed request never leaves the marker
 * showing.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.message.msgs.model.bean.MsgCountBean;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class HomeHeaderMsgCountCallback extends JsonCallback<SingleResult<MsgCountBean>> {
    final HomeHeaderView host;

    HomeHeaderMsgCountCallback(HomeHeaderView homeHeaderView) {
        host = homeHeaderView;
    }

    @Override
    public void onResponse(SingleResult<MsgCountBean> response) {
        //0 为成功
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            if (response.getData().getNewnum() > 0) {
                //    未读数大于0
                host.messageNoticeView.setVisibility(View.VISIBLE);
            } else {
                host.messageNoticeView.setVisibility(View.GONE);
            }

        } else {
            host.messageNoticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        host.messageNoticeView.setVisibility(View.GONE);
    }
}
