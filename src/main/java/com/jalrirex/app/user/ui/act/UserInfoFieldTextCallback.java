/*
 * Handles the reply to a birthday update from UserInfoActivity. The loading indicator is hidden
 * first. On code 0 the birthday already held by the activity is copied into birthText; any other
 * code shows a fixed failure toast.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class UserInfoFieldTextCallback extends JsonCallback<SingleResult<String>> {
    final UserInfoActivity activity;

    UserInfoFieldTextCallback(UserInfoActivity activity) {
        this.activity = activity;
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
            // The label is set from activity.birthday, not from the reply data, and an empty
            // birthday leaves the current text unchanged.
            if(ObjectUtils.isNotEmpty(activity.birthday)){
                activity.birthText.setText(activity.birthday);
            }
        }
        else  {
            ToastUtil.show(activity.context, "操作失败");
        }
    }
}
