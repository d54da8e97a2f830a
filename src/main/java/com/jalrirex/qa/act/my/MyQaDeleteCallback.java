/*
 * Handles the server reply to deleting one question and hides the activity's loading dialog in
 * every case. On code 0 it removes the row at the stored position and shows the server message or
 * a default success text. Other codes show the server message or a default failure text.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class MyQaDeleteCallback extends JsonCallback<SingleResult<String>> {
    final MyQaActivity activity;
    /**
     * Row index captured when the delete was requested; it must still point at the same item when
     * the reply arrives.
     */
    final int position;

    MyQaDeleteCallback(MyQaActivity myQaActivity, int i) {
        this.activity = myQaActivity;
        this.position = i;
    }

    @Override
    public void onError(Call call, Exception exc) {
        activity.dismissLoading();
        ToastUtil.show(activity.context, "删除失败，请稍后重试");
    }

    @Override
    public void onResponse(SingleResult<String> singleResult) {
        activity.dismissLoading();
        // A null result only closes the loading dialog and shows no toast.
        if (ObjectUtils.isNotEmpty(singleResult)) {
            if (singleResult.getCode() == 0) {
                if (ObjectUtils.isNotEmpty(activity.myQaListView)) {
                    activity.myQaListView.removeItem(position);
                }
                if (ObjectUtils.isNotEmpty(singleResult.getMessage())) {
                    ToastUtil.show(activity.context, singleResult.getMessage());
                } else {
                    ToastUtil.show(activity.context, "删除成功");
                }
            } else if (ObjectUtils.isNotEmpty(singleResult.getMessage())) {
                ToastUtil.show(activity.context, singleResult.getMessage());
            } else {
                ToastUtil.show(activity.context, "删除失败，请稍后重试");
            }
        }
    }
}
