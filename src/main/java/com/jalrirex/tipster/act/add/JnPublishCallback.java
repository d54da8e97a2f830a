/*
 * Handles the server's reply to a publish request. Every outcome first dismisses the loading
 * dialog, then shows a toast and may relabel the publish button. On success it logs the report
 * with the user id, the returned item id and the source given at construction, restores the button
 * label, and clears the form through resetForm.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.app.base.model.template.SingleResult;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;

import okhttp3.Call;

/**
 * 发表回调
 * 处理发表成功/失败逻辑
 */
class JnPublishCallback extends JsonCallback<SingleResult<TipsterListData>> {

    final JnAddTipsterActivity activity;
    final String source;

    JnPublishCallback(JnAddTipsterActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "发表失败，稍后重试");
        // A network failure labels the button for retry.
        activity.reportButton.setText("重试");
    }

    @Override
    public void onResponse(SingleResult<TipsterListData> response) {
        activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(response)) {
            if (0 == response.getCode()) {
                // The try block means a failure in the statistics call cannot stop the label
                // reset, the form reset or the success toast that follow.
                try {
                    if (ObjectUtils.isNotEmpty(response.getData())) {
                        StatisticsTool.logReport(UserSession.getUserId(), response.getData().getId(), source);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.reportButton.setText("发表");
                activity.resetForm();
                if (ObjectUtils.isNotEmpty(response.getMessage())) {
                    // A message containing the #CREDIT# marker is shown as a points notice with
                    // the marker stripped; for example, "ok#CREDIT#" shows "ok".
                    if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
                        NoticeToast.showNotice(activity.context, response.getMessage().replace("#CREDIT#", ""));
                    } else {
                        ToastUtil.show(activity.context, response.getMessage());
                    }
                } else {
                    ToastUtil.show(activity.context, "发表成功");
                }
            } else {
                // A rejection with a server message shows that message and leaves the button label
                // unchanged. Only a rejection without a message, or a null response, switches the
                // label to retry.
                if (ObjectUtils.isNotEmpty(response.getMessage())) {
                    ToastUtil.show(activity.context, response.getMessage());
                } else {
                    ToastUtil.show(activity.context, "发表失败，稍后重试");
                    activity.reportButton.setText("重试");
                }
            }
        } else {
            ToastUtil.show(activity.context, "发表失败，稍后重试");
            activity.reportButton.setText("重试");
        }
    }
}
