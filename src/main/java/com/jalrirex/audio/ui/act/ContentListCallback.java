/*
 * Handles the related content list response for the audio page. The loading indicator is dismissed
 * on both error and response. On code 0 the list is stored in relatedContents and then shown.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentListResult;

import core.util.base.Logger;

import okhttp3.Call;

/**
 * 获取栏目内容列表回调 - 音频直播页
 */
class ContentListCallback extends JsonCallback<SingleResult<ContentListResult>> {

    final AudioActivity activity;

    ContentListCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
    }

    @Override
    public void onResponse(SingleResult<ContentListResult> response) {
        activity.dismissLoading();

        // A null response only logs, and relatedContents keeps its old value.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            // getLists is called directly on the data, so a code 0 response is expected to carry
            // data.
            ContentListResult result = response.getData();
            activity.relatedContents = result.getLists();
            activity.showRelatedList();
        }
    }
}
