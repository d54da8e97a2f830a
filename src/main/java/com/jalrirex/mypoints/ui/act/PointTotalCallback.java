/*
 * Loads the user's point total into MyPointActivity. A good reply sets totalPointsText and the
 * label, then writes the total back into the cached UserInfo so the session matches. On a request
 * error, the label falls back to the gold amount cached under key "0" of the session's money map.
 * onAfter flags totalLoaded and triggers the activity's sign-in check.
 */
package com.jalrirex.mypoints.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.mypoints.model.PointTotalBean;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class PointTotalCallback extends JsonCallback<SingleResult<PointTotalBean>> {
    
    final MyPointActivity activity;
    
    PointTotalCallback(MyPointActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Sets totalLoaded on success and on failure alike, then lets the activity try sign-in.
     */
    @Override
    public void onAfter() {
        activity.totalLoaded = true;
        activity.trySignInIfReady();
    }
    
    @Override
    public void onError(Call call, Exception e) {
        activity.loadingView.hide();
        
        // 从缓存中获取我的资产里面的金币数量
        UserInfo userData = UserSession.getUserInfo();
        // The fallback needs a cached user with a "0" entry in its money map; without one, the
        // label keeps its previous text.
        if (ObjectUtils.isNotEmpty(userData) && ObjectUtils.isNotEmpty(userData.getMymoneyMap().get("0"))) {
            activity.totalPointsText = "" + userData.getMymoneyMap().get("0").getFum_gold();
            activity.totalPointTxt.setText(activity.totalPointsText);
        }
    }
    
    @Override
    public void onResponse(SingleResult<PointTotalBean> result) {
        activity.loadingView.hide();
        
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            activity.totalPointsText = "" + result.getData().getTotal();
            activity.totalPointTxt.setText(activity.totalPointsText);
            UserInfo userData = UserSession.getUserInfo();
            // Without a cached user, the total is shown but not saved to the session.
            if (!ObjectUtils.isNotEmpty(userData)) {
                return;
            }
            userData.setPoint(result.getData().getTotal());
            UserSession.saveUserInfo(userData);
        }
    }
    
}
