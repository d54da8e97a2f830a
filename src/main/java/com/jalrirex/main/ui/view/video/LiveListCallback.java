/*
 * Handles the channel-list response for a LiveListView. A network error, a null body or a non-zero
 * code puts the loading view into its error state and, for the error and non-zero cases, shows a
 * toast. A zero code with non-empty data records the server time difference and passes the
 * category list to showLiveLists.
 */
package com.jalrirex.main.ui.view.video;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.LiveListStruct;
import com.jalrirex.app.common.model.LiveStruct;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.main.R;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.List;

import okhttp3.Call;

// 频道列表请求模板
 class LiveListCallback extends JsonCallback<SingleResult<LiveListStruct>> {
     /**
      * Every outcome calls refreshLayout.refreshComplete() first: on error, on a null response and on any code.
      */
     final LiveListView liveListView;

     /**
      * Holds only the view reference, so the view's fields are read when a response arrives, not
      * at construction time.
      */
     LiveListCallback(LiveListView liveListView) {
         this.liveListView = liveListView;
     }

     @Override
    public void onError(Call call, Exception e) {
        liveListView.refreshLayout.refreshComplete();
        liveListView.loadingView.showError();
        // The toast text is the shared common_http_error string resource, not the exception
        // message.
        ToastUtil.show(liveListView.context, liveListView.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<LiveListStruct> response) {
        liveListView.refreshLayout.refreshComplete();
        if (response == null) {
            // 展示错误
            liveListView.loadingView.showError();
            Logger.debug("--------->response==null");
            return;
        }
        // When the code is zero but the data is empty, neither the list nor the error state is
        // shown, so the loading view keeps whatever state it had.
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                // The time difference is saved only on a successful response that carries data.
                ServerTimePrefs.saveTimeDiff(response.getTimestamp());
                List<LiveStruct> liveList = response.getData().getLists();
                liveListView.showLiveLists(liveList);
            }
        }else{
            // 展示错误
            liveListView.loadingView.showError();
            // For a non-zero code the server's own message is shown.
            ToastUtil.show(liveListView.context, response.getMessage());
        }
    }
}
