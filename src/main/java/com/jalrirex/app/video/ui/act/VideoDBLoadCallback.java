/*
 * Loads the related-content list for the detail screen. Both outcomes dismiss the loading
 * indicator, and an error shows a fixed toast. Code 0 stores the received list in contentList and
 * calls showRelatedList.
 */
package com.jalrirex.app.video.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentListResult;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class VideoDBLoadCallback extends JsonCallback<SingleResult<ContentListResult>> {
    final VideoDBActivity activity;

    VideoDBLoadCallback(VideoDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "\u65e0\u76f8\u5173\u6d88\u606f");
    }

    @Override
    public void onResponse(SingleResult<ContentListResult> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            // getData is read without a null check, so a code of 0 must come with data.
            activity.contentList = response.getData().getLists();
            activity.showRelatedList();
        }
    }
}
