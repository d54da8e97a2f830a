/*
 * Sets the claim button from the server's new-user status check and mirrors the result into the
 * per-user status store.
 */
package com.jalrirex.action.ui.act;

import com.jalrirex.action.cache.StatusPrefs;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.ObjectUtils;
import okhttp3.Call;

/**
 * 新用户领取状态查询回调
 *
 */
class NewUserBenefitsStatusCallback extends JsonCallback<ListResult<String>> {
    final NewUserBenefitsActivity activity;

    NewUserBenefitsStatusCallback(NewUserBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<String> response) {
        activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(response)){
            if (response.getCode() ==0 ){
                // With code 0, the button is enabled only when the state flag is set. A false
                // state leaves the button and the store untouched.
                if (response.isState()){
                    activity.getPointBtnText.setText("立即领取");
                    activity.getPointBtnText.setEnabled(true);
                    StatusPrefs.putStatus(UserSession.getUserId(), false);
                }
            }else if (21608 == response.getCode()){
                activity.getPointBtnText.setText("非新用户，无法领取");
                activity.getPointBtnText.setEnabled(false);
            }else if (21609 == response.getCode()){
                activity.getPointBtnText.setText("已领取");
                activity.getPointBtnText.setEnabled(false);
                StatusPrefs.putStatus(UserSession.getUserId(), true);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // An error only hides the loading indicator, so the button keeps whatever text and enabled
        // state it had.
        activity.dismissLoading();
    }
}
