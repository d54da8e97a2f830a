/*
 * Handles the channel list response. On failure it shows the loading view's error state; on
 * success it hides that view, hands the list to ChannelView.updateData, rebuilds titleList with
 * one tab entry per LiveStruct and decides whether the tab bar is shown. Every path calls
 * refreshComplete, so the refresh started by RefreshHandler is finished whatever the outcome.
 */
package com.jalrirex.livelist.ui.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.LiveListStruct;
import com.jalrirex.app.common.model.LiveStruct;
import com.jalrirex.livelist.model.ChannelTitleBean;

import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

class ChannelListCallback extends JsonCallback<SingleResult<LiveListStruct>> {

    final ChannelView channelView;

    ChannelListCallback(ChannelView cv){
        this.channelView = cv;
    }

    @Override
    public void onError(Call call, Exception e) {
        channelView.loadingView.showError();
        channelView.refreshLayout.refreshComplete();
    }

    @Override
    public void onResponse(SingleResult<LiveListStruct> res) {
        // A null result, a non-zero code or an empty list returns early. The loading view then
        // shows the error state and the refresh layout is completed.
        if(!ObjectUtils.isNotEmpty(res) || res.getCode() !=0 ||!ObjectUtils.isNotEmpty(res.getData()) || !ObjectUtils.isNotEmpty(res.getData().getLists())){
            channelView.loadingView.showError();
            channelView.refreshLayout.refreshComplete();
            return;
        }
        channelView.loadingView.hide();
        channelView.refreshLayout.refreshComplete();
        List<LiveStruct> list = res.getData().getLists();
        channelView.updateData(list);
        //返回的数据填充滚动标签导航
        channelView.titleList.clear();
        LiveStruct bean;
        ChannelTitleBean channelTitleBean;
        for(int i = 0;i<list.size();i++){
            bean = list.get(i);
            channelTitleBean = new ChannelTitleBean();
            channelTitleBean.setChannelTitle(bean.getTitle());
            channelTitleBean.setChannelCatName(bean.getCatname());
            channelTitleBean.setChannelCatId(bean.getCatid());
            channelView.titleList.add(channelTitleBean);
        }

        // Tabs appear only for two or more categories; e.g. a response holding one LiveStruct
        // hides the bar and skips initNavigator, since ChannelTabAdapter would have only one title
        // to offer.
        if(channelView.titleList.size() > 1){
            channelView.indicatorLayout.setVisibility(View.VISIBLE);
            channelView.initNavigator();
        }else{
            channelView.indicatorLayout.setVisibility(View.GONE);
        }

    }
}
