/*
 * Takes the recommendation response and, when the code is 0 and the list is non-empty, shows the
 * recommendation dialog on ShareManager's static context, cancelable by touching outside. Errors
 * only print a stack trace.
 */
package com.jalrirex.share.sdk;

import android.app.Activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.share.recommend.RecommendDialog;

import core.util.base.ObjectUtils;

import okhttp3.Call;

final class RecommendDataCallback extends JsonCallback<SingleResult<ConListData>> {
    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            // Adding a window to a finishing activity can throw, so the response is dropped in
            // that case.
            if(ShareManager.context instanceof Activity && ((Activity) ShareManager.context).isFinishing()) {
                return;
            }
            // The builder returns the dialog unshown, hence the second show call.
            new RecommendDialog.RecommendDialogBuilder(ShareManager.context).show(true, response.getData().getLists()).show();
        }
    }

}
