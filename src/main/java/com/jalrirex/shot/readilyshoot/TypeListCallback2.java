/*
 * Loads the channel type list for EditAct. A code-0 reply stores the list in activity.typeList and
 * opens the type selector with it. Errors and other codes show a failure toast. onAfter hides the
 * loading view and progress dialog.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import okhttp3.Call;

import core.util.base.Logger;

class TypeListCallback2 extends JsonCallback<ListResult<ReadilyShootTypeBean>> {
    final EditAct activity;

    TypeListCallback2(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ListResult<ReadilyShootTypeBean> response) {
        // A null response only logs, so typeList keeps its previous value.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }

        if (response.getCode() == 0) {
            Logger.debug("" + response.getData());
            activity.typeList = response.getData();
            activity.showTypeSelector(activity.typeList);
        } else {
            activity.showShortToast("获取类型数据失败");
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.loadingView.hide();
        activity.dismissProgressDialog();
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.showShortToast("获取类型数据失败");
    }
}
