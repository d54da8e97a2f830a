/*
 * Handles the server reply to switching a question's anonymity and closes the activity's loading
 * dialog in every case. On code 0 it copies the returned anonymity flag into the bean captured
 * when the switch was confirmed. It then shows the server message or a default success text. Other
 * codes show the server message or a default failure text.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.qa.QaDetailBean;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class MyQaSwitchCallback extends JsonCallback<SingleResult<QaDetailBean>> {
    final MyQaActivity activity;
    /**
     * Bean passed in when the switch was confirmed; on success its flag is updated in place.
     */
    final QaDetailBean bean;
    final int position;

    MyQaSwitchCallback(MyQaActivity myQaActivity, QaDetailBean qaDetailBean, int i) {
        this.activity = myQaActivity;
        this.bean = qaDetailBean;
        this.position = i;
    }

    @Override
    public void onError(Call call, Exception exc) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "切换失败，请稍后重试");
    }

    @Override
    public void onResponse(SingleResult<QaDetailBean> singleResult) {
        activity.dismissLoading();
        // A null result only closes the loading dialog and shows no toast.
        if (ObjectUtils.isNotEmpty(singleResult)) {
            if (singleResult.getCode() == 0) {
                // A code-0 reply must carry data, since getData is dereferenced here without a
                // check.
                bean.setIs_anonymous(singleResult.getData().getIs_anonymous());
                if (ObjectUtils.isNotEmpty(activity.myQaListView)) {
                    // After the update, the row at position is passed to removeItem.
                    activity.myQaListView.removeItem(position);
                }
                if (ObjectUtils.isNotEmpty(singleResult.getMessage())) {
                    ToastUtil.show(activity.context, singleResult.getMessage());
                } else {
                    ToastUtil.show(activity.context, "切换成功");
                }
            } else if (ObjectUtils.isNotEmpty(singleResult.getMessage())) {
                ToastUtil.show(activity.context, singleResult.getMessage());
            } else {
                ToastUtil.show(activity.context, "切换失败，请稍后重试");
            }
        }
    }
}
