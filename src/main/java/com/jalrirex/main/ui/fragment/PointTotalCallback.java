/*
 * Shows the user's point total on the mine page from a points response. It also writes the total
 * back into the cached user info, so a later failed request can show the cached value instead.
 */
package com.jalrirex.main.ui.fragment;

import android.app.Activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.mypoints.model.PointTotalBean;

import core.util.base.CheckUtil;

import okhttp3.Call;
import okhttp3.Request;

class PointTotalCallback extends JsonCallback<SingleResult<PointTotalBean>>
{
    final MinePageFragment fragment;

    PointTotalCallback(MinePageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onBefore(Request request)
    {
        super.onBefore(request);
    }

    @Override
    public void onError(Call call, Exception e)
    {
        // No UI change while the host activity is finishing.
        if ((CheckUtil.isNotEmpty(this.fragment.getContext())) && (((Activity)this.fragment.getContext()).isFinishing()))
        {
            return;
        }

        // Fall back to the locally cached points.
        if ((CheckUtil.isNotEmpty(UserSession.getUserInfo()) && (CheckUtil.isNotEmpty(UserSession.getUserInfo().getMymoneyMap().get("0")))))
        {
            // Cached points are shown only when user info exists and its mymoneyMap has an entry
            // for "0".
            int points = UserSession.getUserInfo().getPoint();
            this.fragment.pointView.setPoints(points);
        }
    }

    @Override
    public void onResponse(SingleResult<PointTotalBean> result)
    {
        // A detached fragment or a finishing activity gets no update.
        if (!CheckUtil.isNotEmpty(this.fragment.getContext()))
        {
            return;
        }
        else if ((CheckUtil.isNotEmpty(this.fragment.getContext())) && (((Activity)this.fragment.getContext()).isFinishing()))
        {
            return;
        }
        else if ((CheckUtil.isNotEmpty(result)) && (result.getCode() == 0) && (CheckUtil.isNotEmpty(result.getData())))
        {
            int total = result.getData().getTotal();
            this.fragment.pointView.setPoints(total);
            // Saving the new total keeps the cache that onError reads in step with the server.
            UserInfo userInfo = UserSession.getUserInfo();
            if (CheckUtil.isNotEmpty(userInfo))
            {
                userInfo.setPoint(result.getData().getTotal());
                UserSession.saveUserInfo(userInfo);
            }
        }
    }
}
