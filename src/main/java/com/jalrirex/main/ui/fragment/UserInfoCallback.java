/*
 * Applies the result of a user-info request to the mine page. On success it merges the response
 * with the session's auth and locally held password, saves it to the session, reloads banners, and
 * fills in the points, name, masked phone number, area fields and avatar. On a non-zero code it
 * shows the server's message. Both the success and failure paths first close the fragment's
 * loading indicator.
 */
package com.jalrirex.main.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.main.R;

import core.util.base.CheckUtil;
import core.util.base.ToastUtil;

import okhttp3.Call;

class UserInfoCallback extends JsonCallback<SingleResult<UserInfo>>
{
    final MinePageFragment fragment;

    UserInfoCallback(MinePageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e)
    {
        // Closes the loading indicator before showing the network-error toast, so it does not stay
        // on screen.
        this.fragment.dismissLoading();
        ToastUtil.show(this.fragment.hostActivity, "网络连接异常");
    }

    @Override
    public void onResponse(SingleResult<UserInfo> result)
    {
        // The loading indicator is closed before the attach checks, so it closes even when the
        // page is gone.
        this.fragment.dismissLoading();
        if (!CheckUtil.isNotEmpty(this.fragment.getContext()))
        {
            return;
        }
        else if ((CheckUtil.isNotEmpty(this.fragment.getContext())) && (((Activity)this.fragment.getContext()).isFinishing()))
        {
            return;
        }
        else if (result == null)
        {
            return;
        }

        if (result.getCode() == 0)
        {
            UserInfo userInfo = result.getData();
            // The response is given the session's current auth before it replaces the saved user.
            userInfo.setAuth(UserSession.getAuth());
            UserInfo localUser = UserSession.getUserInfo();

            // Keep the locally stored password, the server does not return it.
            if (localUser != null)
            {
                userInfo.setPwd(localUser.getPwd());
            }
            UserSession.saveUserInfo(userInfo);

            this.fragment.loadBannerData(UserSession.getUserId());
            // Area fields change only when the response has an area with a non-empty address;
            // otherwise the previous values stay.
            if ((userInfo.getArea() != null) && (!TextUtils.isEmpty(userInfo.getArea().getAddress())))
            {
                this.fragment.areaAddress = userInfo.getArea().getAddress();
                this.fragment.cityId = userInfo.getArea().getCity_id();
                this.fragment.areaId = userInfo.getArea().getArea_id();
                this.fragment.cityName = userInfo.getArea().getCity_name();
            }
            int points = userInfo.getPoint();
            this.fragment.pointView.setPoints(points);

            this.fragment.userNameView.setText(userInfo.getUsername());
            String mobile = userInfo.getMobile();
            // Masking expects at least seven characters, for example "13812345678" becomes
            // "138****5678"; an empty number shows the bind-phone prompt instead.
            if (CheckUtil.isNotEmpty(mobile))
            {
                // Mask the middle four digits of the phone number.
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
                this.fragment.mobileView.setText(mobile);
            }
            else
            {
                this.fragment.mobileView.setText("点击绑定手机号");
            }
            this.fragment.avatarView.setUserid(userInfo.getUserid());
            this.fragment.avatarView.setImgUrl(userInfo.getAvatar());
            // The avatar border width comes from dp1_5, converted to whole pixels.
            this.fragment.avatarView.setBorder(this.fragment.getResources().getDimensionPixelSize(R.dimen.dp1_5), this.fragment.getResources().getColor(R.color.base_color_FFFFFF));
        }
        else
        {
            // A non-zero code shows the server's message and changes nothing else.
            ToastUtil.show(this.fragment.hostActivity, result.getMessage());
        }
    }
}
