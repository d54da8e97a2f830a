/*
 * Handles the server reply to a claim request on the new-user benefits screen. The loading
 * indicator is hidden in every case. Code 0 shows the reward dialog, locks the claim button as
 * claimed and stores true for the current user. Any other code stores false and toasts the server
 * message. An empty reply shows a generic failure toast.
 */
package com.jalrirex.action.ui.act;

import com.jalrirex.action.cache.StatusPrefs;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 领取积分请求回调
 *
 */
class NewUserBenefitsClaimCallback extends JsonCallback<SingleResult<String>> {
    final NewUserBenefitsActivity activity;

    NewUserBenefitsClaimCallback(NewUserBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed request only hides loading and toasts, so the stored status and the button stay
        // as they were.
        activity.dismissLoading();
        ToastUtil.show(activity.context.getApplicationContext(), "领取失败，请稍后重试");
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(response)){
            if (response.getCode() ==0 ){
                // The server message is put in rewardMessage before the reward dialog is shown.
                activity.rewardMessage = response.getMessage();
                activity.showRewardDialog();
                activity.getPointBtnText.setText("已领取");
                activity.getPointBtnText.setEnabled(false);
                // The claim status is stored under the current user id, so other users on the same
                // device keep their own flag.
                StatusPrefs.putStatus(UserSession.getUserId(), true);
            }else{
                StatusPrefs.putStatus(UserSession.getUserId(), false);
                ToastUtil.show(activity.context.getApplicationContext(), response.getMessage());
            }
        }else{
            ToastUtil.show(activity.context.getApplicationContext(), "领取失败，请稍后重试！");
        }
    }
}
