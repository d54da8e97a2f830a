/*
 * Receives the reply to a notice request made from AffairQueryActivity. On success it opens the
 * notice in the routed text-and-image page; otherwise it shows a toast.
 */
package com.jalrirex.gov.ui.act;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.gov.model.GovAffairNoticeBean;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class AffairNoticeQueryCallback extends JsonCallback<SingleResult<GovAffairNoticeBean>> {
    final AffairQueryActivity activity;

    AffairNoticeQueryCallback(AffairQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The notice layout is enabled again on both error and response, so the user can tap it
        // again after a failed request.
        activity.noticeLayout.setEnabled(true);
        ToastUtil.show(activity.context, "数据请求异常，请稍后重试");
    }

    @Override
    public void onResponse(SingleResult<GovAffairNoticeBean> response) {
        activity.noticeLayout.setEnabled(true);
        // Success needs a non-null reply, code 0 and non-empty data; any other case falls through
        // to the toast that shows the server's message.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            Bundle bundle = new Bundle();
            bundle.putString("catID", response.getData().getCatid());
            bundle.putString("title", response.getData().getTitle());
            bundle.putString("content", response.getData().getContent());
            // The routed page receives the notice through the bundle keys catID, title and
            // content.
            ARouter.getInstance().build("/universal_news/TxtImgNewActivity").with(bundle).navigation();
            return;
        }
        ToastUtil.show(activity.context, response.getMessage());
    }
}
