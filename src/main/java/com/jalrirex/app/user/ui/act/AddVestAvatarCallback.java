/*
 * Receives the result of a vest avatar upload for AddVestActivity. A zero code with a non-empty
 * payload stores the server's path and URL on the activity and shows the image at once. A non-zero
 * code shows the server message instead.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.model.VestAvatar;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class AddVestAvatarCallback extends JsonCallback<SingleResult<VestAvatar>> {

    final AddVestActivity activity;

    AddVestAvatarCallback(AddVestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<VestAvatar> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        // A zero code with empty data changes nothing and shows no message, so the previous avatar
        // stays.
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                // Path and URL come from the same payload and are stored together, so the two
                // activity fields stay in step.
                activity.avatarTempPath = response.getData().getPath();
                activity.avatarUrl = response.getData().getUrl();
                // setImgUrl loads the new avatar at once.
                activity.avatarImageLayout.setImgUrl(activity.avatarUrl);
            }
        }
        else {
            ToastUtil.show(activity.context, response.getMessage());
        }
    }

}
