/*
 * Handles the reply to a followed-channel list request by writing straight into
 * MyFollowChannelListView's loading view, refresh layout, channel list and adapter. A reply with
 * code 0 replaces the whole channel list and shows or hides the empty layout. A network error
 * shows the error state, but only while the loading view is still visible. A non-zero code does
 * the same.
 */
package com.jalrirex.shot.readilyshoot;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.response.ListDataResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class FollowListCallback extends JsonCallback<SingleResult<ListDataResult<ReadilyShootTypeBean>>>{
    final MyFollowChannelListView listView;
    FollowListCallback(MyFollowChannelListView listView){
        this.listView = listView;
    }
    @Override
    public void onError(Call call, Exception e) {
        if(listView.loadingView.getVisibility() == View.VISIBLE) {
            listView.loadingView.showError();
        }
        // Refresh is ended on the error path too, so a failed reload still closes the
        // pull-to-refresh header.
        if(listView.refreshLayout.isRefreshing()) {
            listView.refreshLayout.refreshComplete();
        }
        // 加载更多结束（加载失败）
        listView.refreshLayout.setLoadMoreFail();
    }

    @Override
    public void onResponse(SingleResult<ListDataResult<ReadilyShootTypeBean>> response) {
        if(listView.refreshLayout.isRefreshing()) {
            listView.refreshLayout.refreshComplete();
        }
        // A null reply counts the same as a non-zero code and goes to the error branch.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            if (listView.loadingView.getVisibility() == View.VISIBLE) {
                listView.loadingView.hide();
            }
            if(ObjectUtils.isNotEmpty(response.getData())){
                // The list is cleared before adding, so every successful reply replaces the list,
                // including one started by load-more.
                listView.channelList.clear();
                if (ObjectUtils.isNotEmpty(response.getData().getLists())) {
                    listView.noDataLayout.setVisibility(View.GONE);
                    listView.channelList.addAll(response.getData().getLists());
                }
                else{
                    listView.noDataLayout.setVisibility(View.VISIBLE);
                }
                listView.channelAdapter.notifyDataSetChanged();
            }else{
                listView.noDataLayout.setVisibility(View.VISIBLE);
            }
            listView.refreshLayout.loadMoreComplete(false);
        } else {
            if (listView.loadingView.getVisibility() == View.VISIBLE) {
                listView.loadingView.showError();
            }
        }
    }
}
