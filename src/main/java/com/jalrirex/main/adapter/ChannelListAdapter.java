/*
 * Reuses the channel grid's cells and editing behavior unchanged and adds only a constructor.
 */
package com.jalrirex.main.adapter;

import android.content.Context;

import com.jalrirex.app.common.model.ChannelEntity;

import java.util.List;

/**
 * 更多频道：一个分类下可添加的频道格子（点击后飞入我的频道）
 */
public class ChannelListAdapter extends ChannelGridAdapter {

    public ChannelListAdapter(Context context, List<ChannelEntity> channelList) {
        super(context, channelList);
    }
}
