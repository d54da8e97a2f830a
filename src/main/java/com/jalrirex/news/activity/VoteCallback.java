/*
 * Handles the vote-data reply, and loading is dismissed on every outcome. Errors and non-zero
 * codes show a message. A code of 0 with data and an allowview value sets up the vote controls,
 * then loads app rights if the award is not yet taken.
 */
package com.jalrirex.news.activity;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.VoteData;
import com.jalrirex.news.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 投票回调
 */
class VoteCallback extends JsonCallback<SingleResult<VoteData>> {

    final TxtImgRefreshCopyActivity activity;

    VoteCallback(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<VoteData> response) {
        activity.dismissLoading();
        if(response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if(response.getCode() == 0) {
            VoteData voteData = response.getData();
            if (ObjectUtils.isNotEmpty(voteData) && ObjectUtils.isNotEmpty(voteData.getAllowview())) {
                // The value "1" shows and binds the controls only when there is at least one
                // option. Any other value hides them, and an empty options list leaves them as
                // they were.
                if (voteData.getAllowview().equals("1")) {
                    if (voteData.getOptions().size() > 0) {
                        activity.voteControls.setVisibility(View.VISIBLE);
                        activity.voteControls.bindData(activity.context, voteData, false);
                    }
                } else {
                    activity.voteControls.setVisibility(View.GONE);
                }
                // Rights are fetched only when checkAwardTaken returns false.
                if (!activity.checkAwardTaken()) {
                    activity.loadAppRight();
                }
            }
        } else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
