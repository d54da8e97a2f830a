/*
 * Handles the reply to a support request, dismissing the loading indicator on every outcome. On
 * code 0 it adds an entry for the current user at the head of the supporter list and bumps the
 * shown count. It also marks the support view as supported and toasts the server message or a
 * fixed success text. Every other outcome toasts the server message or a fixed failure text.
 */
package com.jalrirex.tipster.act.detail;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.util.UserSession;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class TipsterSupportCallback extends JsonCallback<ObjResult> {

    final TipsterDetailActivity activity;

    TipsterSupportCallback(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ObjResult response) {
        activity.dismissLoading();

        if (ObjectUtils.isNotEmpty(response)) {
            if (response.getCode() == 0) {
                TipsterDetail.ZanListBean zanBean = new TipsterDetail.ZanListBean();
                // A logged-out user still gets an entry, with no id or avatar set.
                if (UserSession.isLogin()) {
                    zanBean.setUserid(UserSession.getUserInfo().getUserid());
                    zanBean.setAvatar(UserSession.getUserInfo().getAvatar());
                }

                // Prepends to the detail's own list in place. The count comes from zan_num, e.g.
                // "12" shows "13"; an unparsable value counts as 0 and shows "1".
                if (ObjectUtils.isNotEmpty(activity.detail) && ObjectUtils.isNotEmpty(activity.detail.getZan_list())) {
                    activity.detail.getZan_list().add(0, zanBean);
                    int oldCount = 0;
                    try {
                        oldCount = Integer.parseInt(activity.detail.getZan_num());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.supportView.setData(activity.detail.getZan_list(), "" + (oldCount + 1));
                } else {
                    // With no detail or an empty list, a fresh one-entry list and a count of 1 are
                    // shown, whatever zan_num holds.
                    List<TipsterDetail.ZanListBean> zanList = new ArrayList<>();
                    zanList.add(zanBean);
                    activity.supportView.setData(zanList, "" + 1);
                }

                activity.supportView.setSupport(true);

                if (ObjectUtils.isNotEmpty(response.getMessage())) {
                    ToastUtil.show(activity.context, response.getMessage());
                } else {
                    ToastUtil.show(activity.context, "帮顶成功！");
                }
            } else {
                if (ObjectUtils.isNotEmpty(response.getMessage())) {
                    ToastUtil.show(activity.context, response.getMessage());
                } else {
                    ToastUtil.show(activity.context, "帮顶失败，请稍后重试！");
                }
            }
        } else {
            ToastUtil.show(activity.context, "帮顶失败，请稍后重试！");
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "帮顶失败，请稍后重试！");
    }

}
