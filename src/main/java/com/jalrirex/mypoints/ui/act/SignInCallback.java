/*
 * Handles the result of the sign-in request for MyPointActivity. Both paths dismiss the loading
 * dialog. On success it reloads the page and shows the server message; otherwise it shows either
 * the server message or a fixed failure text.
 */
package com.jalrirex.mypoints.ui.act;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.LoginEventPoster;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.mypoints.model.PointCheckInResultBean;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * Callback for the check-in API.
 */
class SignInCallback extends JsonCallback<ListResult<PointCheckInResultBean>> {
    private final MyPointActivity activity;

    SignInCallback(MyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<PointCheckInResultBean> response) {

        activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            // initData resets the selected month to the current one and restarts the loads, so the
            // totals and calendar are fetched again after a successful sign-in.
            activity.initData(); // 刷新数据（签到成功后）
            /*签到成功后提示*/
            if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")){
                NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
            } else if (ObjectUtils.isNotEmpty(response.getMessage())) {
                ToastUtil.show(activity.context.getApplicationContext(), response.getMessage());
            }
            //发送一个用户状态改变的事件
            LoginEventPoster.postLoginEvent(1);
        } else if (ObjectUtils.isNotEmpty(response)) {
            ToastUtil.show(activity.context.getApplicationContext(), response.getMessage());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        e.printStackTrace();
        ToastUtil.show(activity.context.getApplicationContext(), "签到失败，请稍后重试");
    }
}
