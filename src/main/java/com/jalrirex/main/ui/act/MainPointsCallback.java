/*
 * Handles the points check response. Only a non-null code-0 result with a message records today's
 * date as the check time for the session user. A message that carries the #CREDIT# marker is then
 * shown as a points notice with the marker removed; errors are ignored.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.app.points.notice.cache.PointsPrefs;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 积分接口回调
 */
class MainPointsCallback extends JsonCallback<ObjResult> {

    final MainActivity mainActivity;

    MainPointsCallback(MainActivity ma) {
        super();
    	mainActivity = ma;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(ObjResult response) {
        if (!ObjectUtils.isNotEmpty(response) || response.getCode() != 0
                || !ObjectUtils.isNotEmpty(response.getMessage())) {
            return;
        }
        // The check time is saved before any notice, so a code-0 message without the marker still
        // records today.
        PointsPrefs.saveCheckTime(UserSession.getUserId(), DateUtils.today());
        if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
            String noticeText = response.getMessage().replace("#CREDIT#", "");
            NoticeToast.showNotice(mainActivity.mContext, noticeText);
        }
    }

}
