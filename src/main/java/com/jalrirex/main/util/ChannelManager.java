/*
 * Keeps the app's channel lists in one shared instance. refresh takes the channel catalog from the
 * saved system info and splits it into a subscribed group and the remaining catalog. Both results
 * are held in memory for getSubscribedChannels and getRssChannels. They are also written as JSON
 * under the app files directory, "rsssubscribe" for subscriptions and "rssother" for the rest. The
 * subscription file is read back on each refresh to carry earlier choices forward, so refresh must
 * run before the getters return current data.
 */
package com.jalrirex.main.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.model.RssInfo;
import com.jalrirex.app.common.model.RssInfo.RssChannelEntity;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.GsonHelper;
import com.jalrirex.app.common.util.SystemInfoHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

//栏目管理
public class ChannelManager {
    private static ChannelManager instance;
    /**
     * Starts empty and is replaced by the subscribed group's list on each reload.
     */
    private List<ChannelEntity> subscribedChannels = new ArrayList();
    /**
     * Null until the first reload; after that, the catalog with the subscribed channels removed.
     */
    private List<RssChannelEntity> rssChannels;
    /**
     * Catalog from the saved system info; the previous one is kept when the saved info has no rss
     * lists.
     */
    private List<RssChannelEntity> systemRssChannels;

    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    //重新加载已订阅数据
    private void reloadSubscribes() {
        // Earlier subscriptions decide the branch: with them the group is rebuilt, and without
        // them the fixed and default channels form the first group.
        RssChannelEntity subscribedEntity = loadSubscribeEntity();
        // Only the outer list is copied; the parent entities are the same objects as in
        // systemRssChannels, so removing children below changes their lists too.
        List<RssChannelEntity> systemDatas = new ArrayList();
        if (ObjectUtils.isNotEmpty(this.systemRssChannels)) {
            systemDatas.addAll(this.systemRssChannels);
        }
        if (ObjectUtils.isNotEmpty(subscribedEntity) && ObjectUtils.isNotEmpty(subscribedEntity.getLists())) {
            List<ChannelEntity> lastSubscribes = new ArrayList();
            lastSubscribes.addAll(subscribedEntity.getLists());
            RssChannelEntity subscribedParent = new RssChannelEntity();
            subscribedParent.setCate_id("0");
            subscribedParent.setName("已订阅栏目");
            List<ChannelEntity> subscribedChildren = new ArrayList();
            subscribedParent.setLists(subscribedChildren);
            // Fixed channels ("1") go first into the new group, whether or not they were saved.
            for (RssChannelEntity parent : systemDatas) {
                if (ObjectUtils.isNotEmpty(parent.getLists())) {
                    for (ChannelEntity child : parent.getLists()) {
                        if ("1".equals(child.getFixed())) {
                            subscribedChildren.add(child);
                        }
                    }
                }
            }
            // Saved subscriptions are matched by rss_id against the current catalog, so saved
            // channels no longer in the catalog drop out; fixed ones are skipped here because they
            // were added above.
            for (ChannelEntity channelEntity : lastSubscribes) {
                for (RssChannelEntity parent : systemDatas) {
                    if (ObjectUtils.isNotEmpty(parent.getLists())) {
                        for (ChannelEntity child : parent.getLists()) {
                            if (channelEntity.getRss_id().equals(child.getRss_id()) && !"1".equals(child.getFixed())) {
                                subscribedChildren.add(child);
                                break;
                            }
                        }
                    }
                }
            }
            sortChannels(subscribedChildren);
            for (RssChannelEntity parent : systemDatas) {
                if (ObjectUtils.isNotEmpty(parent.getLists())) {
                    for (ChannelEntity subscribed : subscribedChildren) {
                        for (ChannelEntity child : parent.getLists()) {
                            if (subscribed.getRss_id().equals(child.getRss_id())) {
                                // The break right after remove ends the for-each before its
                                // iterator advances over the changed list, which would otherwise
                                // throw ConcurrentModificationException.
                                parent.getLists().remove(child);
                                break;
                            }
                        }
                    }
                }
            }
            this.subscribedChannels = subscribedParent.getLists();
            this.rssChannels = systemDatas;
            // Both the rebuilt group and the reduced catalog are persisted, so the next refresh
            // reads this group as the earlier subscriptions.
            saveSubscribeEntity(subscribedParent);
            saveRssList(systemDatas);
            return;
        }
        // First-run path: with nothing stored, channels whose fixed or isdefault is "1" are moved
        // out of their parents.
        subscribedEntity = new RssChannelEntity();
        subscribedEntity.setCate_id("0");
        subscribedEntity.setName("已订阅栏目");
        for (RssChannelEntity parent : systemDatas) {
            int i = 0;
            while (i < parent.getLists().size()) {
                Logger.debug("对比栏目：" + parent.getLists().get(i));
                if ("1".equals(((ChannelEntity) parent.getLists().get(i)).getFixed()) || "1".equals(((ChannelEntity) parent.getLists().get(i)).getIsdefault())) {
                    Logger.debug("订阅栏目：" + parent.getLists().get(i));
                    subscribedEntity.getLists().add(parent.getLists().get(i));
                    // Removing shifts later items left, so i-- followed by i++ re-checks the same
                    // index. For [A fixed, B, C default], A is removed at 0, B is checked at 0,
                    // and C is checked at 1 and removed.
                    parent.getLists().remove(i);
                    i--;
                }
                i++;
            }
        }
        sortChannels(subscribedEntity.getLists());
        this.subscribedChannels = subscribedEntity.getLists();
        this.rssChannels = systemDatas;
        saveSubscribeEntity(subscribedEntity);
        saveRssList(systemDatas);
    }

    public List<RssChannelEntity> getRssChannels() {
        return this.rssChannels;
    }

    public List<ChannelEntity> getSubscribedChannels() {
        return this.subscribedChannels;
    }

    public void refresh() {
        SystemInfo systemInfo = SystemInfoHelper.readSavedInfo();
        if (ObjectUtils.isNotEmpty(systemInfo) && ObjectUtils.isNotEmpty(systemInfo.getRss()) && ObjectUtils.isNotEmpty(systemInfo.getRss().getLists())) {
            this.systemRssChannels = systemInfo.getRss().getLists();
        }
        reloadSubscribes();
    }

    /**
     * Returns null when nothing has been stored under the rsssubscribe path yet.
     */
    public RssChannelEntity loadSubscribeEntity() {
        String content = PrefsStore.getString(BaseApplication.getInstance().getFilesDir().getAbsolutePath() +
                File.separator + "rsssubscribe");
        return ObjectUtils.isNotEmpty(content)
                ? (RssChannelEntity) new GsonHelper<RssChannelEntity>().parseObject(content, RssChannelEntity.class)
                : null;
    }

    private void sortChannels(List<ChannelEntity> channels) {
        if (ObjectUtils.isNotEmpty(channels)) {
            Collections.sort(channels, new ChannelSortComparator(this));
        }
    }

    /**
     * Writes only the given list; this entity has no cate_id or name set.
     */
    public void saveSubscribes(List<ChannelEntity> channels) {
        RssChannelEntity entity = new RssChannelEntity();
        entity.setLists(channels);
        saveSubscribeEntity(entity);
    }

    public void saveSubscribeEntity(RssChannelEntity entity) {
        String filePath = BaseApplication.getInstance().getFilesDir().getAbsolutePath() +
                File.separator + "rsssubscribe";
        // DisableCircularReferenceDetect makes fastjson write a repeated object in full instead of
        // as a "$ref" reference.
        String json = JSON.toJSONString(entity, SerializerFeature.DisableCircularReferenceDetect);
        try {
            // A failed write is printed and ignored, so memory and the file can differ until the
            // next successful save.
            PrefsStore.save(filePath, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveRssList(List<RssChannelEntity> channels) {
        String filePath = BaseApplication.getInstance().getFilesDir().getAbsolutePath() +
                File.separator + "rssother";
        RssInfo entity = new RssInfo();
        entity.setLists(channels);
        String json = JSON.toJSONString(entity, SerializerFeature.DisableCircularReferenceDetect);
        try {
            PrefsStore.save(filePath, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
