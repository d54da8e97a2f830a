/*
 * Updates three things for one user id from a follow-status response: the mine page's
 * certification label, the verification badge on the avatar, and the locally stored verified-user
 * record. A successful response with verified status "2" shows the category name, locks the label
 * and stores the category id. Every other outcome makes the label clickable, clears the badge and
 * removes any stored record: pending status, another status, no verified data, or a failed or
 * empty response. Only the pending case uses a different label text.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.util.VerifyUtils;

import core.util.base.CheckUtil;

import okhttp3.Call;

class FollowStatusCallback extends JsonCallback<SingleResult<UserFollowStatus>>
{
    final MinePageFragment fragment;
    /**
     * User whose verified record is read, saved or removed; it is supplied by whoever creates the
     * callback.
     */
    final String userId;

    FollowStatusCallback(MinePageFragment fragment, String userId)
    {
        this.fragment = fragment;
        this.userId = userId;
    }

    // Status "2" means verified, "1" means verification pending.
    @Override
    public void onResponse(SingleResult<UserFollowStatus> data)
    {
        if ((CheckUtil.isNotEmpty(data)) && (0 == data.getCode()) && (CheckUtil.isNotEmpty(data.getData())))
        {
            if (CheckUtil.isNotEmpty(data.getData().getVerified()))
            {
                String status = data.getData().getVerified().getStatus();
                if ("2".equals(status))
                {
                    this.fragment.certificateView.setText(data.getData().getVerified().getCatname());
                    this.fragment.certificateView.setClickable(false);
                    // The category id is saved only when no record exists yet and the id is
                    // non-empty, so an existing record is not rewritten on each refresh.
                    if ((!VerifyUtils.isVerifiedUser(this.fragment.hostActivity, this.userId)) && (CheckUtil.isNotEmpty(data.getData().getVerified().getCatid())))
                    {
                        VerifyUtils.saveVerifiedUser(this.fragment.hostActivity, this.userId, data.getData().getVerified().getCatid());
                    }
                    this.fragment.avatarView.setVImageUrl(data.getData().getVerified().getV_img());
                }
                else if ("1".equals(status))
                {
                    // While pending, the label stays tappable and the badge is cleared, because
                    // the user is not verified yet.
                    this.fragment.certificateView.setText("认证中");
                    this.fragment.certificateView.setClickable(true);
                    this.fragment.avatarView.setVImageUrl("");
                    if (VerifyUtils.isVerifiedUser(this.fragment.hostActivity, this.userId))
                    {
                        VerifyUtils.removeVerifiedUser(this.fragment.hostActivity, this.userId);
                    }
                }
                else
                {
                    this.fragment.certificateView.setText("提交认证");
                    this.fragment.certificateView.setClickable(true);
                    this.fragment.avatarView.setVImageUrl("");
                    if (VerifyUtils.isVerifiedUser(this.fragment.hostActivity, this.userId))
                    {
                        VerifyUtils.removeVerifiedUser(this.fragment.hostActivity, this.userId);
                    }
                }
            }
            else
            {
                this.fragment.certificateView.setText("提交认证");
                this.fragment.certificateView.setClickable(true);
                this.fragment.avatarView.setVImageUrl("");
                if (VerifyUtils.isVerifiedUser(this.fragment.hostActivity, this.userId))
                {
                    VerifyUtils.removeVerifiedUser(this.fragment.hostActivity, this.userId);
                }
            }
        }
        else
        {
            this.fragment.certificateView.setText("提交认证");
            this.fragment.certificateView.setClickable(true);
            this.fragment.avatarView.setVImageUrl("");
            if (VerifyUtils.isVerifiedUser(this.fragment.hostActivity, this.userId))
            {
                VerifyUtils.removeVerifiedUser(this.fragment.hostActivity, this.userId);
            }
        }
    }

    /**
     * Errors change nothing, so the label and badge keep whatever they showed before.
     */
    @Override
    public void onError(Call call, Exception e)
    {
    }
}
