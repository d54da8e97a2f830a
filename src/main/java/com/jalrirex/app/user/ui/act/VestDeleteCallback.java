/*
 * Handles the reply to deleting one vest in VestManageActivity. Only on code 0 is the captured
 * vest removed from the activity's list and the adapter refreshed. The server message is shown on
 * any non-null reply.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.model.Vest;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class VestDeleteCallback extends JsonCallback<SingleResult<String>> {
    final VestManageActivity activity;
    final Vest vest;

    VestDeleteCallback(VestManageActivity owner, Vest capturedVest) {
        activity = owner;
        vest = capturedVest;
    }



    @Override
    public void onError(Call call, Exception e)
    {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response)
    {
        activity.dismissLoading();
        if (response == null)
        {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0)
        {
            // List.remove(Object) finds the captured vest by equals. notifyDataSetChanged must
            // follow so the list view redraws without it.
            activity.vests.remove(vest);
            activity.vestAdapter.notifyDataSetChanged();
        }

        ToastUtil.show(activity.context, response.getMessage());

    }
}
