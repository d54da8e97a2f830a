/*
 * Sets up ShareSDK and registers six share platforms: WeChat chat, Moments and Favorite, then QQ,
 * QZone and Sina Weibo. init first passes the app key and secret to MobSDK.init and then registers
 * each platform. Each platform's settings are a map of string values passed to setPlatformDevInfo
 * under that platform's NAME. All keys and secrets come from string resources, so credentials can
 * change without touching this code. The three WeChat entries share one app key and secret, and
 * the two QQ entries share one app id and key.
 */
package com.jalrirex.share.sdk;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalrirex.share.R;
import com.mob.MobSDK;

import java.util.HashMap;

/**
 * ShareSDK注册
 */
public class ShareSdkConfig {

    /**
     * Needs a context that can resolve these string resources; any Context works, since only
     * getString is used.
     */
    public static void init(Context context) {
        MobSDK.init(context, context.getString(R.string.app_sharesdk_key), context.getString(R.string.app_sharesdk_secret));
        registerPlatforms(context);
    }

    private static void registerPlatforms(Context context) {
        HashMap<String, Object> weixinMap = new HashMap<String, Object>();
        // Id and SortId run from 1 to 6 across the six maps, so each platform gets its own pair.
        weixinMap.put("Id", "1");
        weixinMap.put("SortId", "1");
        weixinMap.put("AppId", context.getString(R.string.app_weixin_key));
        weixinMap.put("AppSecret", context.getString(R.string.app_weixin_secret));
        // Flags are passed as strings too, such as "false" here and "true" for ShareByAppClient
        // below.
        weixinMap.put("BypassApproval", "false");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, weixinMap);
        //微信朋友圈
        HashMap<String, Object> wechatMoment = new HashMap<String, Object>();
        wechatMoment.put("Id", "2");
        wechatMoment.put("SortId", "2");
        wechatMoment.put("AppId", context.getString(R.string.app_weixin_key));
        wechatMoment.put("AppSecret", context.getString(R.string.app_weixin_secret));
        wechatMoment.put("BypassApproval", "false");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wechatMoment);
        //微信收藏
        HashMap<String, Object> wechatFavorite = new HashMap<String, Object>();
        wechatFavorite.put("Id", "3");
        wechatFavorite.put("SortId", "3");
        wechatFavorite.put("AppId", context.getString(R.string.app_weixin_key));
        wechatFavorite.put("AppSecret", context.getString(R.string.app_weixin_secret));
        wechatFavorite.put("BypassApproval", "false");
        ShareSDK.setPlatformDevInfo(WechatFavorite.NAME, wechatFavorite);

        //QQ
        HashMap<String,Object> qq = new HashMap<String,Object>();
        qq.put("Id", "4");
        qq.put("SortId", "4");
        qq.put("AppId", context.getString(R.string.app_qq_id));
        // The QQ maps use AppId with AppKey, while the WeChat maps use AppId with AppSecret.
        qq.put("AppKey", context.getString(R.string.app_qq_key));
        qq.put("ShareByAppClient", "true");
        ShareSDK.setPlatformDevInfo(QQ.NAME, qq);
        //QQ空间
        HashMap<String,Object> qzone = new HashMap<String,Object>();
        qzone.put("Id", "5");
        qzone.put("SortId", "5");
        qzone.put("AppId", context.getString(R.string.app_qq_id));
        qzone.put("AppKey", context.getString(R.string.app_qq_key));
        qzone.put("ShareByAppClient", "true");
        ShareSDK.setPlatformDevInfo(QZone.NAME, qzone);
        //新浪微博
        HashMap<String,Object> sina = new HashMap<String,Object>();
        sina.put("Id", "6");
        sina.put("SortId", "6");
        // Weibo uses AppKey with AppSecret and is the only platform with a RedirectUrl entry.
        sina.put("AppKey", context.getString(R.string.app_weibo_key));
        sina.put("AppSecret", context.getString(R.string.app_weibo_secret));
        sina.put("RedirectUrl", "https://open.weibo.com/apps/YOUR_WEIBO_APP_ID");
        sina.put("ShareByAppClient", "true");
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, sina);
    }



}
