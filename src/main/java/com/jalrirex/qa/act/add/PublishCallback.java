/*
 * Handles the publish reply and always dismisses the loader first. On code 0 it resets the form,
 * shows the server message or a default success toast, and sets published. Any other code, or a
 * missing result, shows the server message or a retry toast.
 */
package com.jalrirex.qa.act.add;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class PublishCallback extends JsonCallback<SingleResult<QaDetailBean>> {

    final AddQaActivity activity;

    PublishCallback(AddQaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "发布失败，稍后重试");
    }

    @Override
    public void onResponse(SingleResult<QaDetailBean> res) {
        activity.dismissLoading();

        if (!ObjectUtils.isNotEmpty(res)) {
            ToastUtil.show(activity.context, "发布失败，稍后重试");
            return;
        }

        if (res.getCode() == 0) {
            activity.resetForm();
            if (ObjectUtils.isNotEmpty(res.getMessage())) {
                // A message carrying the #CREDIT# marker is shown as a notice with the marker
                // stripped.
                if (ObjectUtils.isNotEmpty(res.getMessage()) && res.getMessage().contains("#CREDIT#")) {
                    NoticeToast.showNotice(activity.context, res.getMessage().replace("#CREDIT#", ""));
                } else {
                    ToastUtil.show(activity.context, res.getMessage());
                }
            } else {
                ToastUtil.show(activity.context, "发布成功");
            }
            // Read by finish to report the new question to a my-questions caller.
            activity.published = true;
        } else {
            if (ObjectUtils.isNotEmpty(res.getMessage())) {
                ToastUtil.show(activity.context, res.getMessage());
            } else {
                ToastUtil.show(activity.context, "发布失败，稍后重试");
            }
        }
    }

}
