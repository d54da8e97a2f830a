/*
 * Handles the type list request. On success it keeps the list on the activity and shows the type
 * picker dialog; otherwise it shows a failure toast. The loading indicator is dismissed in
 * onAfter.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class TypeListCallback extends JsonCallback<ListResult<ReadilyShootTypeBean>> {

    private final ShotDetailActivity activity;

    TypeListCallback(ShotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<ReadilyShootTypeBean> response) {
        // A null reply returns without a toast, unlike a failure code or a network error.
        if (response == null)
            return;
        if (response.getCode() == 0) {
            Logger.debug("" + response.getData());
            activity.typeList = response.getData();
            activity.showTypeDialog(activity.typeList);
        } else {
            ToastUtil.show(activity.context, "获取类型数据失败");
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity.context, "获取类型数据失败");
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.dismissLoading();
    }
}
