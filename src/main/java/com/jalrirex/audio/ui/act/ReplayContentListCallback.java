/*
 * Handles the related list response for the replay page. Loading is dismissed either way. On code
 * 0 the returned list replaces contentList before showRelatedList runs.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentListResult;

import core.util.base.Logger;

import okhttp3.Call;

/**
 * 获取栏目内容列表回调（回放页）
 */
class ReplayContentListCallback extends JsonCallback<SingleResult<ContentListResult>> {

    final AudioReplayActivity activity;

    ReplayContentListCallback(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<ContentListResult> response) {
        activity.dismissLoading();

        if (response == null) {
            // A null response only logs and does not touch the list.
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            ContentListResult result = response.getData();
            // With code 0 but no data, contentList keeps its previous value and showRelatedList
            // still runs with it.
            if (result != null) {
                activity.contentList = result.getLists();
            }
            activity.showRelatedList();
        }
    }
}
