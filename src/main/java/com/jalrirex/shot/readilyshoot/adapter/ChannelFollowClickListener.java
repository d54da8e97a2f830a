package com.jalrirex.shot.readilyshoot.adapter;

import android.view.View;

import com.jalrirex.shot.model.ReadilyShootTypeBean;

import core.util.base.ObjectUtils;

class ChannelFollowClickListener implements View.OnClickListener {
    final ChannelFollowAdapter.ChannelHolder holder;
    final ReadilyShootTypeBean bean;

    ChannelFollowClickListener(ChannelFollowAdapter.ChannelHolder holder, ReadilyShootTypeBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The tap is dropped unless both a listener and the item pass ObjectUtils.isNotEmpty; nothing
        // else happens.
        if (ObjectUtils.isNotEmpty(holder.adapter.listener) && ObjectUtils.isNotEmpty(bean)){
            holder.adapter.listener.onChannelSelected(bean);
        }
    }
}
