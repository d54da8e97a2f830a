/*
 * Handles the reply to a load-more request for the host's live list. On code 0 with rows, it
 * replaces host.listData with the returned page and passes it to setListData with false, whereas
 * the refresh path passes true. It then reads the page bar to turn loading off or to store the
 * next page in host.page. An error only marks load-more as failed.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class ActivityLiveListLoadMoreCallback extends JsonCallback<SingleResult<ConListData>> {
    final ActivityLiveListView host;

    ActivityLiveListLoadMoreCallback(ActivityLiveListView activityLiveListView) {
        host = activityLiveListView;
    }

    @Override
    public void onError(Call call, Exception e) {
        host.contentListView.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        // Loading is switched back on before any check, so a null reply or a non-zero code still
        // leaves it enabled.
        host.contentListView.setRefreshEnabled(true);
        if (null == response) {
            return;
        }
        if(response.getCode()==0){
            if(ObjectUtils.isNotEmpty(response.getData())&&ObjectUtils.isNotEmpty(response.getData().getLists())){
                host.listData.clear();
                host.listData.addAll(response.getData().getLists());
                host.setListData(host.listData,false);
            }
            try {
                // For example, nowpage 3 of pages 3 turns loading off, and nowpage 2 of 5 sets
                // page to 3. If the data or the page bar is null, the exception is caught and page
                // keeps its old value.
                if(response.getData().getPagebar().getNowpage()>=response.getData().getPagebar().getPages()){//最后一页，无更多
                    host.contentListView.setRefreshEnabled(false);
                }else{
                    host.page=response.getData().getPagebar().getNowpage()+1;//下一页
                    host.contentListView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
