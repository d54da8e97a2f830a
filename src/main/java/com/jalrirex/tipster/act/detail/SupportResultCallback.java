/*
 * Handles the reply to a support request. On code 0 it adds the current user at the front of the
 * detail's supporter list, raises the shown count by one and marks the button selected. Otherwise
 * it shows the server message or a fallback failure toast. Both the response and error paths
 * dismiss the loading dialog first.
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

class SupportResultCallback extends JsonCallback<ObjResult> {
    final JnTipsterDetailActivity activity;

    SupportResultCallback(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }
    @Override // com.jalrirex.app.common.api.JsonCallback
    public void onResponse(ObjResult result) {
        this.activity.dismissLoading();
        if (ObjectUtils.isNotEmpty(result)) {
            if (result.getCode() == 0) {
                // If the user is not logged in, the bean is still added, but with no user id or
                // avatar set.
                TipsterDetail.ZanListBean bean = new TipsterDetail.ZanListBean();
                if (UserSession.isLogin()) {
                    bean.setUserid(UserSession.getUserInfo().getUserid());
                    bean.setAvatar(UserSession.getUserInfo().getAvatar());
                }
                // The existing list is reused only when it is non-empty. An empty or missing list
                // goes to the else branch, which starts a new list with count "1" whatever zan_num
                // holds.
                if (ObjectUtils.isNotEmpty(this.activity.tipsterDetail) && ObjectUtils.isNotEmpty(this.activity.tipsterDetail.getZan_list())) {
                    List<TipsterDetail.ZanListBean> zanList = this.activity.tipsterDetail.getZan_list();
                    int zanNum = 0;
                    // Index 0 puts the new supporter first. This changes the detail's own list in
                    // place, so later reads of getZan_list see the entry.
                    zanList.add(0, bean);
                    try {
                        // A missing or non-numeric zan_num leaves zanNum at 0, so the shown count
                        // becomes "1"; "12" shows as "13". zan_num itself is not updated, only the
                        // view.
                        zanNum = Integer.parseInt(this.activity.tipsterDetail.getZan_num());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    this.activity.supportView.setData(this.activity.tipsterDetail.getZan_list(), (zanNum + 1) + "");
                } else {
                    ArrayList<TipsterDetail.ZanListBean> list = new ArrayList<>();
                    list.add(bean);
                    this.activity.supportView.setData(list, "1");
                }
                this.activity.supportView.setSupport(true);
                // A server message is preferred over the fixed success text, in the same way as in
                // the failure branch below.
                if (ObjectUtils.isNotEmpty(result.getMessage())) {
                    ToastUtil.show(this.activity.context, result.getMessage());
                } else {
                    ToastUtil.show(this.activity.context, "帮顶成功！");
                }
            } else if (ObjectUtils.isNotEmpty(result.getMessage())) {
                ToastUtil.show(this.activity.context, result.getMessage());
            } else {
                ToastUtil.show(this.activity.context, "帮顶失败，请稍后重试！");
            }
        } else {
            ToastUtil.show(this.activity.context, "帮顶失败，请稍后重试！");
        }
    }

    @Override // com.jalrirex.app.common.api.JsonCallback
    public void onError(Call call, Exception exception) {
        this.activity.dismissLoading();
        ToastUtil.show(this.activity.context, "帮顶失败，请稍后重试！");
    }
}
