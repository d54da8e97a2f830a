/*
 * Receives the column list for UserCenterBanner and passes its items to showContents only when the
 * result code is 0 and the list is non-empty. Errors and empty results change nothing, so the
 * banner view keeps its current visibility.
 */
package com.jalrirex.main.util;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class ConListCallback extends JsonCallback<SingleResult<ConListData>> {
    final UserCenterBanner owner;

    ConListCallback(UserCenterBanner owner) {
        this.owner = owner;
    }

    public void onError(Call call, Exception e) {
    }

    public void onResponse(SingleResult<ConListData> result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData()) &&
                ObjectUtils.isNotEmpty(result.getData().getLists())) {
            this.owner.showContents(result.getData().getLists());
        }
    }
}
