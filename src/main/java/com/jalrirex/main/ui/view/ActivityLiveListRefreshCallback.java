/*
 * Handles the reply to a full refresh of the host's live list. On code 0 it sets offset to 1 and
 * rebuilds listData with the banner entry, if present, at index 0, followed by the returned rows.
 * It passes the list to setListData with true, notifies dataLoadEndListener, updates paging from
 * the page bar and toggles the no-data view. On error it shows the loading view's error state and
 * sets offset to -1.
 */
package com.jalrirex.main.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class ActivityLiveListRefreshCallback extends JsonCallback<SingleResult<ConListData>> {
    final ActivityLiveListView host;

    ActivityLiveListRefreshCallback(ActivityLiveListView activityLiveListView) {
        host = activityLiveListView;
    }

    @Override
    public void onError(Call call, Exception e) {
        host.loadingView.showError();
        host.contentListView.refreshComplete();
        host.offset = -1;
    }

    @Override
    public void onResponse(SingleResult<ConListData> response) {
        // The loading view and the refresh spinner are closed before the null check, so every
        // reply ends the loading state.
        host.loadingView.hide();
        host.contentListView.refreshComplete();
        if (null == response) {
            return;
        }
        if(response.getCode()==0){
            host.offset=1;
            host.listData.clear();
            if(ObjectUtils.isNotEmpty(host.bannerBean))host.listData.add(0,host.bannerBean);
            if(ObjectUtils.isNotEmpty(response.getData())&&ObjectUtils.isNotEmpty(response.getData().getLists())){
                host.listData.addAll(response.getData().getLists());
            }
            host.setListData(host.listData,true);
            // The listener receives response.getData() as it is, even when that is null or has no
            // rows.
            if(ObjectUtils.isNotEmpty(host.dataLoadEndListener)) host.dataLoadEndListener.onDataLoaded(response.getData());
            try {
                if(response.getData().getPagebar().getNowpage()>=response.getData().getPagebar().getPages()){//最后一页，无更多
                    host.contentListView.setRefreshEnabled(false);
                }else{
                    host.page=response.getData().getPagebar().getNowpage()+1;//下一页
                    host.contentListView.setRefreshEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //空页显示
            if(ObjectUtils.isNotEmpty(host.listData)){
                host.noDataView.setVisibility(View.GONE);
            }else{
                host.noDataView.setVisibility(View.VISIBLE);
                host.contentListView.refreshWithMessage(false,"  ");
            }
        }

    }

}
