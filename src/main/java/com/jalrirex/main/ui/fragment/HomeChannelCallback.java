/*
 * Turns the first entry of the pinned channel reply into a ChannelEntity, keeps it as
 * pendingChannel and adds it to the home fragment. Entries without a jump value are skipped, and
 * errors are only printed.
 */
package com.jalrirex.main.ui.fragment;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.model.official.AreaInfoBean;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 描述：置顶频道列表请求回调
 *
 */
class HomeChannelCallback extends JsonCallback<ListResult<AreaInfoBean>> {
    private final HomePageFragment fragment;

    HomeChannelCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ListResult<AreaInfoBean> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())) {
            // Only the first entry is read; any other entries are ignored.
            AreaInfoBean menu = response.getData().get(0);
            if(ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getJump())){
                ChannelEntity channel = new ChannelEntity();
                channel.setAuto(true);
                channel.setFixed("1");
                channel.setName(menu.getName());
                channel.setSort(menu.getSort());
                // The menu id is copied into the type data before that object is given to the
                // channel, so the channel's type data carries the menu id.
                menu.getType_data().setMenuid(menu.getMenu_id());
                channel.setType_data(menu.getType_data());
                channel.setJump(menu.getJump());
                channel.setChildren(menu.getChildren());
                // pendingChannel is set before addNewChannel runs, so it already holds this
                // channel during that call.
                fragment.pendingChannel = channel;
                fragment.addNewChannel(channel);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }
}
