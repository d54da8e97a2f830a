package com.jalrirex.app.common.channelcache;

/**
 * 客户端栏目表
 */
public interface ChannelRecordStore {
}
