/*
 * Keeps the verified badge and the locally cached verified-user entry for one userId in step with
 * the server's follow-status answer. Only a code-0 response with verified data whose status is "2"
 * shows the badge image and may cache the category id. Every other response, including null,
 * clears the badge and removes any cached entry.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.util.VerifyUtils;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class FollowStatusCallback extends JsonCallback<SingleResult<UserFollowStatus>> {

    final UserInfoActivity activity;
    final String userId;

    FollowStatusCallback(UserInfoActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    /**
     * Transport failures change nothing, so the badge and cache keep their previous state.
     */
    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<UserFollowStatus> response) {

        if(ObjectUtils.isNotEmpty(response)
                && 0 == response.getCode()
                && ObjectUtils.isNotEmpty(response.getData())){

            if(ObjectUtils.isNotEmpty(response.getData().getVerified())){

                if("2".equals(response.getData().getVerified().getStatus())){

                    // The category is cached only when the user is not cached yet, so an existing
                    // entry keeps its stored catid even if the server now sends another.
                    if(!VerifyUtils.isVerifiedUser(activity.context,this.userId)&&ObjectUtils.isNotEmpty(response.getData().getVerified().getCatid())){
                        VerifyUtils.saveVerifiedUser(activity.context,this.userId,response.getData().getVerified().getCatid());
                    }

                    activity.headIcon.setVImageUrl(response.getData().getVerified().getV_img());

                }else {

                    // An empty URL clears the badge when the status is anything other than "2",
                    // for example "1".
                    activity.headIcon.setVImageUrl("");

                    if(VerifyUtils.isVerifiedUser(activity.context,this.userId)){
                        VerifyUtils.removeVerifiedUser(activity.context,this.userId);
                    }
                }

            }else {

                activity.headIcon.setVImageUrl("");

                if(VerifyUtils.isVerifiedUser(activity.context,this.userId)){
                    VerifyUtils.removeVerifiedUser(activity.context,this.userId);
                }
            }

        }else {

            activity.headIcon.setVImageUrl("");

            if(VerifyUtils.isVerifiedUser(activity.context,this.userId)){
                VerifyUtils.removeVerifiedUser(activity.context,this.userId);
            }
        }
    }
}
