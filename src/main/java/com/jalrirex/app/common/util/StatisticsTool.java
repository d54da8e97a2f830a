/*
 * Wraps a statistics SDK's static calls so that screens can report app start and stop, logins,
 * content actions, page and article visits and periodic playback pings. Each reporting path
 * returns early when the public enabled flag is false. Visit logging keeps state: a call with
 * state "0" stores an entry time under prevPage + "_" + id, and the matching "1" call derives the
 * stay from it, so both calls need the same prevPage and id. Live and TV playback each keep one
 * Timer and one current task in static fields, set by the start methods and released by the stop
 * methods.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.example.sdk2.statisticssdk.Statistics2MainInit;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import core.util.base.ObjectUtils;

/**
 * 统计SDK调用封装，enabled 为 false 时不上报任何数据
 */
public class StatisticsTool {

    /**
     * Checked at the start of each reporting method. Turning it off does not stop a running timer,
     * but each later tick sends nothing because sendLivePlay and sendTvPlay check it too.
     */
    public static boolean enabled = true;

    public static void initStatistics(Context context, String appKey) {
        try{
            String appVersionName = SystemUtils.getVersionName(context);
            String devId = ScreenUtil2.getDeviceId(context);
            // 网络类型：已连接WiFi或移动网络为"1"，否则为"2"
            String networkType = NetworkUtils.isWifi(context) || NetworkUtils.isMobile(context) ?
                    "1" : "2";

            // Any exception from the version, device or network lookups is caught below, which
            // leaves the SDK uninitialized for this call.
            initSdk(context, appKey, ScreenUtil2.getDeviceModel(context), appVersionName, devId, networkType,
                    getChannelName(context));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**********************
     * <p>应用信息<p>
     **********************/
    /**
     * 初始化
     * @param context 上下文对象
     * @param appKey 该App在平台上的唯一标识
     * @param deviceModel 设备型号
     * @param appVersion 应用版本号
     * @param devId 设备唯一标识码
     * @param networkType 网络类型
     * @param channelId 下载渠道
     */
    private static void initSdk(Context context, String appKey, String deviceModel, String appVersion,
                                 String devId, String networkType, String channelId) {
        if (!enabled) return;
        Statistics2MainInit.SDKInit(context, appKey, appVersion, networkType, channelId);
    }

    /**
     * <p>应用启动事件</p>
     * @param context
     * @param appKey 该App在平台上的唯一标识
     */
    public static void reportAppStart(Context context, String appKey) {
        try {
            if (!enabled) return;
            Statistics2MainInit.appStart(getChannelName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>应用停止运行事件</p>
     * @param status 状态码
     * @param time 应用的运行时长
     */
    public static void logAppStop(int status, int time) {
        if (!enabled) return;
        Statistics2MainInit.appStop(status, time);
    }

    /**
     * <p>用户登录事件，登录方式1</p>
     * @param userId 用户ID
     */
    public static void logLoginMode1(String userId) {
        if (!enabled) return;
        Statistics2MainInit.appLogin(userId, 1);
    }

    /**
     * <p>用户登录事件，登录方式2</p>
     * @param userId 用户ID
     */
    public static void logLoginMode2(String userId) {
        if (!enabled) return;
        Statistics2MainInit.appLogin(userId, 2);
    }

    /**
     * 获取渠道名称
     * @param context
     * @return
     */
    private static String getChannelName(Context context) {
        String channelName = "guanfang";
        int channelId = 1000;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The default 1000 covers a missing entry. If the manifest has no meta-data bundle at
            // all, the exception is caught and 1000 also remains.
            channelId = appInfo.metaData.getInt("MTA_CHANNEL", 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Known ids map to fixed channel strings; 1000 and any id not listed here both give the
        // default string.
        if (1000 == channelId) {
            channelName = "guanfang";
        } else if (1001 == channelId) {
            channelName = "wandoujia";
        } else if (1004 == channelId) {
            channelName = "baidu";
        } else if (1005 == channelId) {
            channelName = "360";
        } else if (1006 == channelId) {
            channelName = "yingyongbao";
        } else if (1008 == channelId) {
            channelName = "huawei";
        } else if (1010 == channelId) {
            channelName = "xiaomi";
        } else if (1011 == channelId) {
            channelName = "oppo";
        } else if (1012 == channelId) {
            channelName = "vivo";
        } else if (1013 == channelId) {
            channelName = "meizu";
        }
        return channelName;
    }

    /**********************
     * <p>操作信息统计<p>
     **********************/
    /**
     * <p>搜索记录</p>
     * @param userId 用户id
     * @param content 关键词
     *
     */
    public static void logSearch(String userId, String content) {
        if (!enabled) return;
        Statistics2MainInit.searchLog(userId, content);
    }

    /**
     * <p>评论统计</p>
     * @param userId 用户id
     * @param newsId 评论所在的内容id
     * @param newsType 内容类型
     * @param sourceType 来源
     * @param keywords 评论关键字
     */
    public static void logCommentary(String userId, String newsId, String newsType, String sourceType, String keywords) {
        if (!enabled) return;
        Statistics2MainInit.commentaryLog(userId, newsId, newsType, sourceType, keywords);
    }

    /**
     * <p>分享记录</p>
     * @param userId 用户id
     * @param newsId 内容id
     * @param newsType 内容类型
     * @param operateType 操作类型
     * @param sourceType 分享方式
     */
    public static void logShare(String userId, String newsId, String newsType, int operateType, String sourceType) {
        if (!enabled) return;
        Statistics2MainInit.shareLog(userId, newsId, newsType, operateType, sourceType);
    }

    /**
     * <p>举报记录</p>
     * @param userId 用户id
     * @param newsId 内容id
     * @param newsType 内容类型
     */
    public static void logReport(String userId, String newsId, String newsType) {
        if (!enabled) return;
        Statistics2MainInit.reportLog(userId, newsId, newsType, "", "6");
    }

    /**
     * 操作日志-点赞统计
     * @param userId 用户id
     * @param newsId 内容id
     * @param status 点赞状态
     * @param newsType 内容类型
     * @param sourceType 来源（功能模块）
     */
    public static void logThumbsUp(String userId, String newsId, String newsType, int status, String sourceType) {
        if (!enabled) return;
        Statistics2MainInit.thumbsUpLog(userId, newsId, newsType, status, sourceType);
    }

    /**
     * <p>信息采集</p>
     * @param userId 用户id
     * @param newsId 内容id
     * @param newsType 内容类型
     * @param isCollected 采集标识
     */
    public static void logNewsInfoCollect(String userId, String newsId, String newsType, String isCollected) {
        if (!enabled) return;
        Statistics2MainInit.newsInfoCollect(userId, newsId, newsType, isCollected, false);
    }

    /**
     * 信息采集，附带标识
     */
    public static void logNewsInfoCollectFlagged(String userId, String newsId, String newsType, String isCollected) {
        if (!enabled) return;
        Statistics2MainInit.newsInfoCollect(userId, newsId, newsType, isCollected, true);
    }

    /**
     * <p>视频播放</p>
     * @param userId 用户id
     * @param newsId 内容id
     * @param newsType 内容类型
     * @param playPosition 播放位置，单位：毫秒，上报时换算为秒
     * @param isCarousel 非0时按true上报
     */
    public static void logNewsVideoPlay(String userId, String newsId, String newsType, long playPosition, int isCarousel) {
        if (!enabled) return;
        // Example: 65432 ms is reported as 65 s, because the division truncates; a negative
        // position is reported as 0.
        playPosition = (int) ((playPosition >= 0 ? playPosition : 0) / 1000);
        Statistics2MainInit.newsVideoPlay(userId, newsId, newsType, (int) playPosition, isCarousel != 0);
    }

    /**
     * 新闻访问记录
     * @param userId
     * @param newsId
     * @param newsType
     * @param state "0"进入页面，"1"退出页面
     * @param finishedRate 停留时长，单位：秒；退出页面时按记录的进入时间重新计算
     */
    public static void logNewsVisit(String userId, String newsId, String newsType,
                                    String sourceType, String state, String prevPage, int finishedRate, String articlePage) {
        if (!enabled) return;
        int staySec = finishedRate;
        // Entry: remembers the article as current and stores the entry time in whole seconds.
        if ("0".equals(state)) {
            currentNewsId = newsId;
            newsVisitStarts.put(prevPage + "_" + newsId, (int) (System.currentTimeMillis() / 1000));
        } else if ("1".equals(state)) {
            currentNewsId = "";
            int endTime = (int) (System.currentTimeMillis() / 1000);
            // An exit with a different prevPage than the entry finds no start time, so the
            // caller's finishedRate is reported instead.
            Integer startTime = newsVisitStarts.get(prevPage + "_" + newsId);
            if (startTime != null && startTime > 0) {
                // Example: an entry stored at 1000 s and an exit at 1045 s give 45; a negative
                // difference is clamped to 0 just below.
                staySec = endTime - startTime;
            }
            if (staySec <= 0) {
                staySec = 0 ;
            }
            // Removing the entry means a repeated exit for the same key falls back to
            // finishedRate.
            newsVisitStarts.remove(prevPage + "_" + newsId);
        }
        // For state "0" and any unknown state, finishedRate is sent exactly as given, without
        // clamping.
        Statistics2MainInit.newsInfoVisit(userId, newsId, newsType, sourceType, state,
                prevPage, staySec, articlePage, "", "", "");
    }

    /**
     * Holds the id from the last entry call, and is reset to "" by any exit call whatever its id.
     */
    public static String currentNewsId = "";

    // 新闻进入时间记录，单位：秒
    public static Map<String, Integer> newsVisitStarts = new HashMap<>();

    /**
     * 页面访问记录
     * @param userId 用户id
     * @param pageId 页面id
     * @param pageType 页面类型
     * @param finishedRate 停留时长，单位：秒；退出页面时按记录的进入时间重新计算
     * @param count 数量
     * @param pageNum 位置
     * @param state "0"进入页面，"1"退出页面
     * @param keyword_category 关键词分类
     * @param sourceType 来源
     * @param prevPage 上个页面名称
     */
    public static void logPageVisit(String userId, String pageId, String pageType, 
            int finishedRate, int count, int pageNum, String state, String keyword_category, String sourceType, String prevPage) {
        if (!enabled) return;
        int staySec = finishedRate;
        // Same entry and exit scheme as logNewsVisit, keyed by prevPage + "_" + pageId, but with
        // no current-id field.
        if ("0".equals(state)) {
            pageVisitStarts.put(prevPage + "_" + pageId, (int) (System.currentTimeMillis() / 1000));
        } else if ("1".equals(state)) {
            int endTime = (int) (System.currentTimeMillis() / 1000);
            Integer startTime = pageVisitStarts.get(prevPage + "_" + pageId);
            if (startTime != null && startTime > 0) {
                staySec = endTime - startTime;
            }
            if (staySec <= 0) {
                staySec = 0 ;
            }
            // Clearing the start time makes a repeated exit use the caller's finishedRate.
            pageVisitStarts.remove(prevPage + "_" + pageId);

        }
        Statistics2MainInit.pageInfoVisit(userId, pageId, pageType, staySec, count,
                pageNum, state, keyword_category, sourceType, prevPage);
    }

    // 页面进入时间记录，单位：秒
    public static Map<String, Integer> pageVisitStarts = new HashMap<>();

    /**
     * <p>直播播放，定时上报</p>
     * @param position 上报间隔，单位：秒；首次之后也作为播放位置上报
     * @param userId 用户id
     * @param pageId 页面id
     * @param pageType 页面类型
     * @param carouselFlag 标识
     */
    public static void startLiveTimer(int position, String userId, String pageId, String pageType, int carouselFlag) {
        if (!enabled) return;
        try {
            // One Timer thread is reused: the running task is cancelled before the new one is
            // scheduled, so only the latest playback reports.
            if (liveTimer != null) {
                if (liveTask != null) liveTask.cancel();
            } else {
                liveTimer=new Timer();
            }
            liveTask = new LivePlayTask(userId, pageId, pageType, position, carouselFlag);
            // Runs at once and then every position seconds. A position of 0 or less gives a
            // non-positive period, so schedule throws; the exception is printed, nothing runs, and
            // liveTask still refers to the unscheduled task.
            liveTimer.schedule(liveTask, 0, position * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class LivePlayTask extends TimerTask {
        private boolean firstRun = true;
        private int position = 0;
        private int carouselFlag = 0;
        private String userId;
        private String pageId;
        private String pageType;

        public LivePlayTask(String userId, String pageId, String pageType, int position, int carouselFlag) {
            this.userId=userId;
            this.pageId=pageId;
            this.pageType=pageType;
            this.position=position;
            this.carouselFlag=carouselFlag;
        }

        /**
         * Runs on the Timer's background thread. Exceptions are caught here because an uncaught
         * one would end that thread and every later tick.
         */
        public void run() {
            try {
                // The first tick reports 0 and every later tick reports the fixed interval, not a
                // running total: with position 30 the values sent are 0, 30, 30 and so on.
                if (firstRun) {
                    firstRun = false;
                    sendLivePlay(userId, pageId, pageType, 0, carouselFlag);
                } else {
                    sendLivePlay(userId, pageId, pageType, position, carouselFlag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by startLiveTimer and stopLiveTimer; null means no reporting thread exists.
     */
    private static Timer liveTimer;
    private static TimerTask liveTask;

    private static void sendLivePlay(String userId, String pageId, String pageType, int position, int carouselFlag) {
        if (!enabled) return;
        Statistics2MainInit.livePlay(userId, pageId, pageType, position, carouselFlag, 0, "");
    }

    /**
     * 停止直播计时器
     */
    public static void stopLiveTimer() {
        // Returns early only when reporting is off and nothing is held, so a timer started before
        // enabled was cleared is still released.
        if (!enabled && liveTimer == null && liveTask == null) return;
        if (ObjectUtils.isNotEmpty(liveTimer)) {
            // Timer.cancel ends the thread and drops its scheduled tasks. The field is nulled
            // because a cancelled Timer cannot schedule again, so the next start creates a fresh
            // one.
            liveTimer.cancel();
            liveTimer = null;
        }
        if (ObjectUtils.isNotEmpty(liveTask)) {
            liveTask.cancel();
            liveTask = null;
        }
    }

    /**
     * <p>TV播放，定时上报</p>
     * @param position 上报间隔，单位：秒；首次之后也作为播放位置上报
     * @param pvodHuilingId 一级栏目ID
     * @param vodHuilingId 内容ID
     * @param vodEpisodeInfo 节目信息
     * @param playDuration 停留时长
     */
    public static void startTvTimer(int position, String pvodHuilingId, String vodHuilingId, String vodEpisodeInfo, int playDuration) {
        if (!enabled) return;
        try {
            if (tvTimer != null) {
                if (tvTask != null) tvTask.cancel();
            } else {
                tvTimer=new Timer();
            }
            tvTask = new TvPlayTask(pvodHuilingId, vodHuilingId, vodEpisodeInfo, position, playDuration);
            // Same scheduling as live playback: an immediate first run, then one every position
            // seconds, and a caught exception for a non-positive position.
            tvTimer.schedule(tvTask, 0, position * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class TvPlayTask extends TimerTask {
        private boolean firstRun = true;
        private int playDuration = 0;
        private String pvodHuilingId;
        private String vodHuilingId;
        private String vodEpisodeInfo;
        private int position = 0;

        public TvPlayTask(String pvodHuilingId, String vodHuilingId, String vodEpisodeInfo, int position, int playDuration) {
            this.pvodHuilingId=pvodHuilingId;
            this.vodHuilingId=vodHuilingId;
            this.vodEpisodeInfo=vodEpisodeInfo;
            this.position=position;
            this.playDuration=playDuration;
        }

        public void run() {
            try {
                // Like the live task it reports 0 first and then the fixed interval, and it sends
                // the same playDuration on every tick.
                if (firstRun) {
                    firstRun = false;
                    sendTvPlay(pvodHuilingId, vodHuilingId, vodEpisodeInfo, 0, playDuration);
                } else {
                    sendTvPlay(pvodHuilingId, vodHuilingId, vodEpisodeInfo, position, playDuration);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by startTvTimer and stopTvTimer; null means no TV reporting thread exists.
     */
    private static Timer tvTimer;
    private static TimerTask tvTask;

    private static void sendTvPlay(String pvodHuilingId, String vodHuilingId, String vodEpisodeInfo, int position, int playDuration) {
        if (!enabled) return;
        Statistics2MainInit.tvPlay(pvodHuilingId, vodHuilingId, vodEpisodeInfo, position, playDuration);
    }

    /**
     * 停止TV播放计时器
     */
    public static void stopTvTimer() {
        // Same guard as stopLiveTimer: leftover timer state is released even while reporting is
        // off.
        if (!enabled && tvTimer == null && tvTask == null) return;
        if (ObjectUtils.isNotEmpty(tvTimer)) {
            tvTimer.cancel();
            tvTimer = null;
        }
        if (ObjectUtils.isNotEmpty(tvTask)) {
            tvTask.cancel();
            tvTask = null;
        }
    }
}
