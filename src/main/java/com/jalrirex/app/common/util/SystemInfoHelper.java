/*
 * Holds the app-wide system configuration. init takes a freshly fetched SystemInfo and copies its
 * server addresses and keys into static fields of ApiEndpoints and AppConstants. It then
 * reinitialises the DLNA controller with the new base host, hands saving to SystemInfoApplyTask
 * and preloads the bottom navigation icons. The configuration is stored as a JSON string in
 * PrefsStore under mainColumnDir + "sys". fastjson writes it and Gson reads it back, and
 * getSystemInfo refreshes the static cache that getOtherModInfo relies on.
 */
package com.jalrirex.app.common.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.model.SystemInfoOther;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.AppConstants;
import com.syvorix.http.DlnaPlayController;
import com.google.gson.Gson;

import java.util.ArrayList;

import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

/**
 * 系统配置辅助类
 */
public class SystemInfoHelper {
    /**
     * Cached configuration. init clears it, and only getSystemInfo refills it, either directly or
     * through getOtherModInfo.
     */
    private static SystemInfo systemInfo;
    /**
     * Created on the first getSystemInfo call and reused after that.
     */
    private static Gson gson;
    // 初始化systemoinfo 实体类
    public static void init(Context context, SystemInfo info){
        // Cleared before the empty check, so no stale cache survives any init call; the next
        // getSystemInfo reloads from storage.
        systemInfo = null;
        if (!ObjectUtils.isNotEmpty(info)){
            return;
        }
        // Must run before the DLNA init below, because that call reads baseHost, which
        // applyServers may replace.
        SystemInfoHelper.applyServers(info); //应用服务器地址
		/* 重置dlna服务的配置 */
        DlnaPlayController.getInstance();
        DlnaPlayController.init(ApiEndpoints.Hosts.baseHost, context.getString(R.string.app_key), context.getString(R.string.app_secret));
        // Saving happens asynchronously, so just after init the stored JSON may still be the
        // previous configuration, and getSystemInfo can return it.
        new SystemInfoApplyTask(info).execute();
        preloadBottomNavIcons(context, info);
    }

    /**
     * Uses only the first block of type "bottom_nav" that has menus. A matching block with empty
     * menus is skipped and the search goes on; the break stops it after the first block that is
     * used.
     */
    private static void preloadBottomNavIcons(Context context, SystemInfo info) {
        if (!ObjectUtils.isNotEmpty(info.getBlocks())) {
            return;
        }
        for (Block block : info.getBlocks()) {
            if (!"bottom_nav".equals(block.getType())) {
                continue;
            }
            if (!ObjectUtils.isNotEmpty(block.getMenus())) {
                continue;
            }
            new ArrayList<Block.MenusEntity>();
            // Preloads both the normal and the selected icon of each menu entry.
            for (Block.MenusEntity menuEntity : block.getMenus()) {
                ImageLoader2.getInstance().preloadImage(context, menuEntity.getIcon());
                ImageLoader2.getInstance().preloadImage(context, menuEntity.getIcon_selected());
            }
            break;
        }
    }

    /**
     * 获取当前配置信息
     */
    public static SystemInfo getSystemInfo() {
        if (!ObjectUtils.isNotEmpty(gson)){
            gson = new Gson();
        }
        // Same key that saveSystemInfo writes and readSavedInfo reads.
        String info = PrefsStore.getString(AppConstants.mainColumnDir + "sys");
        // When nothing is stored, no parsing happens and the current cache is returned, which is
        // null right after init.
        if (ObjectUtils.isNotEmpty(info)){
            try {
                // The TypeToken subclass supplies the target type, and a successful parse replaces
                // the cache.
                systemInfo = gson.fromJson(info,new SystemInfoTypeToken().getType());
            }catch (Exception e){
                e.printStackTrace();
                // A parse failure returns null but leaves the earlier cached value in place.
                return null;
            }
        }
        return systemInfo;
    }

    /**
     * Parses the same stored string through GsonHelper without touching the cache; returns null
     * when nothing is stored.
     */
    public static SystemInfo readSavedInfo(){
        String info = PrefsStore.getString(AppConstants.mainColumnDir + "sys");
        if (ObjectUtils.isNotEmpty(info)){
            return new GsonHelper<SystemInfo>().parseObject(info, SystemInfo.class);
        }
        return null;
    }

    /**
     * 保存新的配置信息
     */
    public static void saveSystemInfo(final SystemInfo info) {
        // An empty info is not written, so the previously stored configuration stays.
        if(!ObjectUtils.isNotEmpty(info)) {
            return;
        }
        try {
            // DisableCircularReferenceDetect makes fastjson write repeated objects in full instead
            // of "$ref" markers, which the Gson readers would not resolve. Any failure is logged,
            // and the old stored value is kept.
            String json = JSON.toJSONString(info,  SerializerFeature.DisableCircularReferenceDetect);
            PrefsStore.save(AppConstants.mainColumnDir + "sys", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each target is overwritten only when the incoming value is non-empty, so missing entries
     * keep their current values. Most hosts pass through stripTrailingSlash; the qa, report, ar,
     * ar_down, log server and comment_ws values are used as given.
     */
    public static void applyServers(SystemInfo info) {
        // Returns early when info or servers is empty, so keys, otherMod and appId are then
        // skipped too, even if present.
        if (!ObjectUtils.isNotEmpty(info) || !ObjectUtils.isNotEmpty(info.servers)) {
            return;
        }

        /* 主机地址 */
        if (ObjectUtils.isNotEmpty(info.servers.getMob())) {
            ApiEndpoints.Hosts.baseHost = stripTrailingSlash(info.servers.getMob());
        }

        /* 娱乐主机地址 */
        if (ObjectUtils.isNotEmpty(info.servers.getFun())) {
            ApiEndpoints.Hosts.funHost = stripTrailingSlash(info.servers.getFun());
        }

        /* 会员系统主机地址 */
        if (ObjectUtils.isNotEmpty(info.servers.getUser())) {
            ApiEndpoints.Hosts.apiHost = stripTrailingSlash(info.servers.getUser());
        }

        /* pai服务主机地址 */
        if (ObjectUtils.isNotEmpty(info.servers.getPai())) {
            ApiEndpoints.Hosts.cdnHost = stripTrailingSlash(info.servers.getPai());
        }

        /* 微直播服务主机地址 */
        if (ObjectUtils.isNotEmpty(info.servers.getMicrolive())) {
            ApiEndpoints.Hosts.webappHost = stripTrailingSlash(info.servers.getMicrolive());
        }

        // 评论服务地址
        if (ObjectUtils.isNotEmpty(info.servers.getComment())) {
            ApiEndpoints.Hosts.commentHost = stripTrailingSlash(info.servers.getComment());
        }

        // 评论控制标记
        if (ObjectUtils.isNotEmpty(info.getKeys()) && ObjectUtils.isNotEmpty(info.getKeys().getComment())){
            ApiEndpoints.candoName = info.getKeys().getComment();
        }

        // 评论rmt标记
        if (ObjectUtils.isNotEmpty(info.getKeys()) && ObjectUtils.isNotEmpty(info.getKeys().getComment_rmt())){
            ApiEndpoints.candoNoKey = info.getKeys().getComment_rmt();
        }

        // AR控制
        if (ObjectUtils.isNotEmpty(info.getKeys()) && ObjectUtils.isNotEmpty(info.getKeys().getAr())){
            ApiEndpoints.requestCount = info.getKeys().getAr();
        }

        /* qa地址 */
        if (ObjectUtils.isNotEmpty(info.servers.getQa())) {
            ApiEndpoints.Hosts.proxyAddress = info.servers.getQa();
        }

        // 登录默认方式
        if (ObjectUtils.isNotEmpty(info.getKeys()) && ObjectUtils.isNotEmpty(info.getKeys().getDefault_login_type())){
            // A value that does not parse leaves 0. For example, "2" gives 2, while "abc" logs the
            // exception and gives 0.
            int default_login_type = 0;
            try {
                default_login_type = Integer.parseInt(info.getKeys().getDefault_login_type());
            }catch (Exception e){
                e.printStackTrace();
            }
            AppConstants.PageCounters.pageNumber = default_login_type;
        }

        // toast提示间隔天数
        if (ObjectUtils.isNotEmpty(info.getKeys()) && ObjectUtils.isNotEmpty(info.getOtherMod())
                && ObjectUtils.isNotEmpty(info.getOtherMod().getSeclogin_toast_days_interval())){
            // Applied only when keys is present as well as otherMod.
            AppConstants.PageCounters.totalCount = info.getOtherMod().getSeclogin_toast_days_interval();
        }

        // 每天提示次数
        if (ObjectUtils.isNotEmpty(info.getKeys()) && ObjectUtils.isNotEmpty(info.getOtherMod())
                && ObjectUtils.isNotEmpty(info.getOtherMod().getSeclogin_toast_times_perday())){
            AppConstants.PageCounters.pageSize = info.getOtherMod().getSeclogin_toast_times_perday();
        }

        // 论坛地址
        if (ObjectUtils.isNotEmpty(info.servers.getBbs())){
            ApiEndpoints.Hosts.qHost = stripTrailingSlash(info.servers.getBbs());
            // qHost has already been stripped. For example, "h/" gives qHost "h" and an upload URL
            // of "h/upload/upload_pic".
            ApiEndpoints.Hosts.qUploadUrl
                    = stripTrailingSlash(ApiEndpoints.Hosts.qHost) + "/upload/upload_pic";
        }

        // carlife地址
        if (ObjectUtils.isNotEmpty(info.servers.getCarlife())){
            ApiEndpoints.Hosts.carlifeHost = stripTrailingSlash(info.servers.getCarlife());
        }

        // 政务地址
        if (ObjectUtils.isNotEmpty(info.servers.getChengdu_zhengwu())){
            ApiEndpoints.Hosts.chengduGovHost = stripTrailingSlash(info.servers.getChengdu_zhengwu());
        }

        // 公众号地址
        if (ObjectUtils.isNotEmpty(info.servers.getOfficial_account())){
            ApiEndpoints.Hosts.mpHost = stripTrailingSlash(info.servers.getOfficial_account());
        }
        // 文化云地址
        if (ObjectUtils.isNotEmpty(info.servers.getCulture_cloud())){
            ApiEndpoints.Hosts.cdwhfwHost = stripTrailingSlash(info.servers.getCulture_cloud());
        }
        // 日志服务器地址
        if (ObjectUtils.isNotEmpty(info.logServer) && ObjectUtils.isNotEmpty(info.logServer.server_ip)){
            // The port and the v2 address are copied together with server_ip, even when they are
            // empty.
            ApiEndpoints.Hosts.reportHost = info.logServer.server_ip;
            ApiEndpoints.Hosts.port = info.logServer.server_port;
             ApiEndpoints.Hosts.analyticsHost = info.logServer.server_ip_v2;
        }
        // AR地址
        if (ObjectUtils.isNotEmpty(info.servers.getAr())){
            ApiEndpoints.Hosts.candoarHost = info.servers.getAr();
        }
        // AR文件下载地址
        if (ObjectUtils.isNotEmpty(info.servers.getAr_down())){
            ApiEndpoints.Hosts.mmarOssBaseUrl = info.servers.getAr_down();
        }

        /* 上报地址 */
        if (ObjectUtils.isNotEmpty(info.servers.getReport())) {
            ApiEndpoints.Hosts.proxyHost = info.servers.getReport();
        }

        /* 评论ws地址，格式为"前缀 地址"或"地址" */
        if (ObjectUtils.isNotEmpty(info.servers.getComment_ws())) {
            // Split on single spaces: "p a" sets the bucket to p and the host to a, and "a" sets
            // only the host. Three or more parts change nothing, as does a double space, since "p
            // a" splits into three parts.
            String[] split = info.servers.getComment_ws().split(" ");
            if (split.length == 2){
                ApiEndpoints.Hosts.ossBucket = split[0];
                ApiEndpoints.Hosts.ossHost = split[1];
            }else if (split.length == 1) {
                ApiEndpoints.Hosts.ossHost = split[0];
            }
        }
        // 应用id
        if(ObjectUtils.isNotEmpty(info.getAppId())) {
            // The app id replaces the default prefix when present.
            ApiEndpoints.defaultPrefix = info.getAppId();
        }
    }

    /**
     * 获取附加项
     */
    public static SystemInfoOther getOtherModInfo(){
        if (!ObjectUtils.isNotEmpty(SystemInfoHelper.systemInfo)){
            // Loads the cache from storage when it is empty.
            getSystemInfo();
        }
        // Checked again because the load may find nothing or fail; the result is null when no
        // configuration exists.
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.systemInfo)){
            return SystemInfoHelper.systemInfo.getOtherMod();
        }
        return null;
    }

    /**
    * 去掉地址结尾的"/"标记，如果有的话
     */
    public static String stripTrailingSlash(String string) {
        // Null or empty input gives "" rather than null.
        if (!ObjectUtils.isNotEmpty(string)) {
            return "";
        }
        // Removes only one trailing slash: "a//" becomes "a/", and "h/" becomes "h".
        if (string.lastIndexOf("/") == string.length() - 1) {
            return string.substring(0, string.length() - 1);
        }
        return string;
    }

}
