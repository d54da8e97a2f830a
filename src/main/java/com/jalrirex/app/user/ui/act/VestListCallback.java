/*
 * Handles the Vest list response for VestManageActivity: on code 0 it replaces the activity's
 * vests with the returned data, refreshes the adapter and shows content, while other codes toast
 * the server message. A null response or a request error switches the loading view to its error
 * state.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.model.Vest;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import core.util.base.Logger;

import okhttp3.Call;

 class VestListCallback extends JsonCallback<ListResult<Vest>> {
    final VestManageActivity activity;
    VestListCallback(VestManageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(ListResult<Vest> response) {
        activity.dismissLoading();
        if(response==null){
            activity.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }
        if(response.getCode() == 0){
            // Cleared before adding, so the list holds only this response; empty data leaves it
            // empty and the adapter still refreshes.
            activity.vests.clear();
            if(ObjectUtils.isNotEmpty(response.getData())){
                activity.vests.addAll(response.getData());
            }
            activity.vestAdapter.notifyDataSetChanged();
            activity.showContent();
        }else{
            ToastUtil.show(activity.context,response.getMessage());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.showError();
        activity.dismissLoading();
        ToastUtil.show(activity.context,activity.getResources().getString(R.string.common_http_error));
    }
}
