/*
 * Handles the reply to switching the active vest in VestManageActivity. On code 0, a non-empty
 * data string is parsed as JSON and its auth value is written to the activity and the saved
 * UserInfo, then the user info is reloaded. Every vest in the list is then flagged in use or not
 * by username, and the adapter is refreshed. The server message is shown on any non-null reply.
 */
package com.jalrirex.app.user.ui.act;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.model.Vest;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class VestSwitchCallback extends JsonCallback<SingleResult<String>> {
    final VestManageActivity activity;
    final Vest vest;

    VestSwitchCallback(VestManageActivity owner, Vest capturedVest) {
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
            // An empty data string skips the auth update and the reload, but the in-use flags
            // below are still changed.
            if (ObjectUtils.isNotEmpty(response.getData()))
            {
                JSONObject json = JSON.parseObject(response.getData());
                // vestAuth stays on the activity because AuthRefreshCallback reads it when it
                // saves freshly loaded user info.
                activity.vestAuth = json.getString("auth");

                UserInfo user = UserSession.getUserInfo();
                user.setAuth(activity.vestAuth);
                UserSession.saveUserInfo(user);

                activity.loadUserInfo();
            }
            // Mark only the selected vest as the one in use
            for (int k = 0; k < activity.vests.size(); k++) {
                Vest v = activity.vests.get(k);
                // Matching is by username, e.g. with vests a, b, c and b selected, the flags
                // become "0", "1", "0".
                if (v.getUsername().equals(vest.getUsername())) {
                    v.setIs_using("1");
                }
                else {
                    v.setIs_using("0");
                }
            }

            activity.vestAdapter.notifyDataSetChanged();
        }

        // Like the delete callback, the message is shown for both success and failure codes.
        ToastUtil.show(activity.context, response.getMessage());
    }
}
