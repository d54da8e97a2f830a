/*
 * Handles the channel-type request for ChannelListActivity. A reply with code 0 hides the loading
 * view and passes the types to bindChannels. Any other code shows a fixed toast. A network error
 * puts the loading view into its error state, where ChannelRetryListener can retry.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 类型列表回调
 */
class TypeListCallback extends JsonCallback<ListResult<ReadilyShootTypeBean>> {

    private final ChannelListActivity channelActivity;

    TypeListCallback(ChannelListActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onResponse(ListResult<ReadilyShootTypeBean> listResult) {
        channelActivity.loadingView.hide();
        // The loading view is hidden before this check, so a null result leaves a blank screen
        // rather than a spinner.
        if (listResult == null) return;
        if (listResult.getCode() == 0) {
            ChannelListActivity.bindChannels(channelActivity, listResult.getData());
        } else {
            ToastUtil.show(channelActivity.context, "\u83b7\u53d6\u7c7b\u578b\u6570\u636e\u5931\u8d25");
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // A network error keeps the loading view on screen in its error state instead of hiding
        // it.
        channelActivity.loadingView.showError();
    }
}
