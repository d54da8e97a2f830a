/*
 * Handles the schedule request result for LivePlayBillListActivity. Each outcome first dismisses
 * the loading dialog. A code of 0 with a non-empty list stores the list on the activity, hides the
 * loading view and renders the pages. An empty result or a failed request leaves the error view
 * up, while a non-zero code closes the screen.
 */
package com.jalrirex.livelist.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.PlayBillListStruct;
import com.jalrirex.livelist.R;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class PlayBillListCallback extends JsonCallback<SingleResult<PlayBillListStruct>> {

    final LivePlayBillListActivity activity;

    PlayBillListCallback(LivePlayBillListActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request keeps the screen open on the error view, so the user can reload, and shows
     * a general HTTP error toast.
     */
    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        activity.loadingView.showError();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<PlayBillListStruct> response) {
        activity.dismissLoading();
        if(response == null){
            activity.loadingView.showError();
            return;
        }
        // Any non-zero code shows the server's message as a toast and closes the screen, unlike
        // the empty-data cases, which stay open on the error view.
        switch (response.getCode()){
            //success
            case 0:
                if(ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())){
                    // The list is kept on the activity before rendering.
                    activity.playBills = response.getData().getLists();
                    if(ObjectUtils.isNotEmpty(activity.playBills)){
                        //隐藏加载中界面
                        activity.loadingView.hide();
                        activity.showPlayBills(activity.playBills);
                    }else{
                        activity.loadingView.showError();
                    }
                }else{
                    activity.loadingView.showError();
                }
                break;
            //fail
            default:
                activity.loadingView.showError();
                ToastUtil.show(activity.context, response.getMessage());
                activity.finish();
                break;
        }
    }
}
