/*
 * Handles the vote-info request: on success it stores the vote data and either shows the voting
 * controls or loads the vote data, depending on the voted flag.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.VoteData;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 投票回调，处理获取投票信息的结果
 */
class VoteCallback2 extends JsonCallback<SingleResult<VoteData>> {

    private final TxtImgRefreshCopyActivity activity;

    VoteCallback2(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Failure shows a fixed toast and leaves the vote controls unchanged.
        ToastUtil.show(activity.context, "获取投票信息失败");
    }

    @Override
    public void onResponse(SingleResult<VoteData> response) {
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0) {
            // The data is stored even when null, replacing any earlier vote data.
            activity.voteData = response.getData();
            if (ObjectUtils.isNotEmpty(activity.voteData)
                    && ObjectUtils.isNotEmpty(activity.voteData.getVoted())) {
                // Only "0" shows the interactive controls bound with true; any other non-empty
                // value calls loadVoteData, and empty data or an empty voted flag does nothing.
                if (activity.voteData.getVoted().equals("0")) {
                    activity.voteControls.setVisibility(View.VISIBLE);
                    activity.voteControls.bindData(activity.context, activity.voteData, true);
                } else {
                    activity.loadVoteData();
                }
            }
        } else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
