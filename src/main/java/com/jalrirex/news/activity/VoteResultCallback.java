/*
 * Handles the reply to casting a vote, and loading is dismissed on every outcome. On code 0, the
 * vote data is loaded again so the vote controls are refreshed; any other code shows the server
 * message.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.VoteResultStruct;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 投票结果回调
 */
class VoteResultCallback extends JsonCallback<SingleResult<VoteResultStruct>> {

    final TxtImgRefreshCopyActivity activity;

    VoteResultCallback(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "网络连接异常");
    }

    @Override
    public void onResponse(SingleResult<VoteResultStruct> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            // The success message is skipped only when the content exists, has Is_cdtv5 "1" and
            // Is_award "1", and the reply carries data. If any of these conditions fails, the
            // message is shown.
            if (!ObjectUtils.isNotEmpty(activity.content) || !"1".equals(activity.content.getIs_cdtv5())
                    || !"1".equals(activity.content.getIs_award()) || !ObjectUtils.isNotEmpty(response.getData())) {
                ToastUtil.show(activity.context, response.getMessage());
            }
            activity.loadVoteData();
        } else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
