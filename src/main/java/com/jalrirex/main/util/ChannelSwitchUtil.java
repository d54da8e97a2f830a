/*
 * Looks up switch types in the saved system info, which holds two sources of jump targets: the rss
 * channel catalog and the menus of a block typed "bottom_nav". hasQaEntry reports whether either
 * source has a "qa" target. findNameBySwitchType returns the display name of the first matching
 * entry. Both read the saved info on every call and return false or "" when it is missing or
 * nothing matches.
 */
package com.jalrirex.main.util;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.model.RssInfo.RssChannelEntity;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.util.SystemInfoHelper;

import java.util.List;

import core.util.base.ObjectUtils;

//频道切换工具类（判断是否有问答按钮）
public class ChannelSwitchUtil {

    public static boolean hasQaEntry() {
        SystemInfo systemInfo = SystemInfoHelper.readSavedInfo();
        if (!ObjectUtils.isNotEmpty(systemInfo)) {
            return false;
        }
        List<RssChannelEntity> subscribedParent;
        if (ObjectUtils.isNotEmpty(systemInfo.getRss()) && ObjectUtils.isNotEmpty(systemInfo.getRss().getLists())) {
            subscribedParent = systemInfo.getRss().getLists();
            // The catalog is checked first; any channel whose jump has switch_type "qa" ends the
            // search.
            for (RssChannelEntity parentEntity : subscribedParent) {
                if (ObjectUtils.isNotEmpty(parentEntity.getLists())) {
                    for (ChannelEntity entity : parentEntity.getLists()) {
                        if (ObjectUtils.isNotEmpty(entity.getJump()) && "qa".equals(entity.getJump().getSwitch_type())) {
                            return true;
                        }
                    }
                }
            }
        }
        if (ObjectUtils.isNotEmpty(systemInfo.getBlocks())) {
            Block bottomNav = null;
            // The loop does not stop at the first match, so the last "bottom_nav" block with menus
            // is the one used.
            for (Block en : systemInfo.getBlocks()) {
                if ("bottom_nav".equals(en.getType()) && ObjectUtils.isNotEmpty(en.getMenus())) {
                    bottomNav = en;
                }
            }
            if (ObjectUtils.isNotEmpty(bottomNav)) {
                List<Block.MenusEntity> entities = bottomNav.getMenus();
                if (!ObjectUtils.isNotEmpty(entities)) {
                    return false;
                }
                for (Block.MenusEntity entity : entities) {
                    JumpModel jumpModel = entity.getJump();

                    if (ObjectUtils.isNotEmpty(jumpModel) &&
                            "qa".equals(jumpModel.getSwitch_type())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Bottom navigation menus are matched against savedSwitchType and take priority; the catalog
     * is searched with switchtype only when no menu matches. Both arguments are the receivers of
     * equals, so a null one throws once a candidate entry with a jump is reached.
     */
    public static String findNameBySwitchType(String switchtype, String savedSwitchType) {
        SystemInfo systemInfo = SystemInfoHelper.readSavedInfo();
        if (!ObjectUtils.isNotEmpty(systemInfo)) {
            return "";
        }
        List<RssChannelEntity> subscribedParent;
        if (ObjectUtils.isNotEmpty(systemInfo.getBlocks())) {
            Block bottomNav = null;
            for (Block en : systemInfo.getBlocks()) {
                if ("bottom_nav".equals(en.getType()) && ObjectUtils.isNotEmpty(en.getMenus())) {
                    bottomNav = en;
                }
            }
            if (ObjectUtils.isNotEmpty(bottomNav)) {
                List<Block.MenusEntity> entities = bottomNav.getMenus();
                if (ObjectUtils.isNotEmpty(entities)) {
                    for (Block.MenusEntity entity : entities) {
                        JumpModel jumpModel = entity.getJump();
                        // With savedSwitchType "qa" and a menu named "Ask" that jumps to "qa",
                        // "Ask" is returned without looking at the catalog.
                        if (ObjectUtils.isNotEmpty(jumpModel) && savedSwitchType.equals(jumpModel.getSwitch_type())) {
                            return entity.getName();
                        }
                    }
                }
            }
        }
        if (ObjectUtils.isNotEmpty(systemInfo.getRss()) && ObjectUtils.isNotEmpty(systemInfo.getRss().getLists())) {
            subscribedParent = systemInfo.getRss().getLists();
            for (RssChannelEntity parentEntity : subscribedParent) {
                if (ObjectUtils.isNotEmpty(parentEntity.getLists())) {
                    for (ChannelEntity entity : parentEntity.getLists()) {
                        if (ObjectUtils.isNotEmpty(entity.getJump()) &&
                                switchtype.equals(entity.getJump().getSwitch_type())) {
                            return entity.getName();
                        }
                    }
                }
            }
        }
        return "";
    }
}
