/*
 * Receives the related-article reply and passes its list to the activity's relation display. This
 * happens only when the code is 0 and both the data and its list are non-empty; a network error or
 * any other reply leaves the screen unchanged.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentListResult;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 相关文章回调
 */
class ContentListCallback extends JsonCallback<SingleResult<ContentListResult>> {

    final TxtImgRefreshCopyActivity activity;

    ContentListCallback(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<ContentListResult> response) {
        if(response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        // Each level is checked in turn, because getLists would be called on null data if the data
        // check were dropped.
        if(response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())
                && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            TxtImgRefreshCopyActivity.callShowRelations(activity, response.getData().getLists());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
