// Stand-in for the statistics SDK the app names (com.example.sdk2.statisticssdk): statistics are
// not collected here; every call is accepted and dropped.
package com.example.sdk2.statisticssdk;

import android.content.Context;

public class Statistics2MainInit {
    public static void SDKInit(Context context, String appKey, String appVersion, String networkType, String channelId) {
    }

    public static void appStart(String channel) {
    }

    public static void appStop(int status, int time) {
    }

    public static void appLogin(String userId, int type) {
    }

    public static void searchLog(String userId, String content) {
    }

    public static void commentaryLog(String userId, String newsId, String newsType, String sourceType, String keywords) {
    }

    public static void shareLog(String userId, String newsId, String newsType, int operateType, String sourceType) {
    }

    public static void reportLog(String userId, String newsId, String newsType, String reason, String type) {
    }

    public static void thumbsUpLog(String userId, String newsId, String newsType, int status, String sourceType) {
    }

    public static void newsInfoCollect(String userId, String newsId, String newsType, String collected, boolean cancel) {
    }

    public static void newsVideoPlay(String userId, String newsId, String newsType, int position, boolean carousel) {
    }

    public static void newsInfoVisit(String userId, String newsId, String newsType, String sourceType, String state,
                                     String a, int b, String c, String d, String e, String f) {
    }

    public static void pageInfoVisit(String userId, String pageId, String pageType, int staySec, int count, int a,
                                     String b, String c, String d, String e) {
    }

    public static void livePlay(String userId, String pageId, String pageType, int position, int carousel, int a, String b) {
    }

    public static void tvPlay(String pvodId, String vodId, String episodeInfo, int position, int playDuration) {
    }
}
