/*
 * Forwards this library's event beans to the JAnalytics SDK, gated by one static flag that is set
 * at initialisation. initJAnalytics stores the flag and configures and starts the SDK only when
 * the flag is true, and every reporting method returns at once while it is false. Ad clicks, ad
 * views, button clicks and shares become CountEvents keyed by EventKey's underscore ids. Media
 * views become BrowseEvents, user events become LoginEvents, and page start and end calls pass
 * straight to the SDK.
 */
package com.jalrirex.protollib.util;

import android.app.Application;
import android.content.Context;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;

import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.model.ShareEventBean;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.model.ViewEventBean;

public class JAnalyticsTool {

    /**
     * Starts true, so the report methods call the SDK even before initJAnalytics has run;
     * initJAnalytics overwrites it.
     */
    private static boolean analyticsEnable=true;

    public static void initJAnalytics(Application application, String channelId, boolean debugMode, boolean analyticsEnable){

        // The flag is stored before the early return, so passing false also silences every later
        // report method.
        JAnalyticsTool.analyticsEnable=analyticsEnable;
        if(!JAnalyticsTool.analyticsEnable){
            return;
        }
        //  初始化
        JAnalyticsInterface.setDebugMode(debugMode); // 设置是否debug模式
        // Runs after setDebugMode; the crash handler and the channel are configured only once the
        // SDK has been initialised.
        JAnalyticsInterface.init(application);
        JAnalyticsInterface.initCrashHandler(application); // 初始化crash收集功能
        JAnalyticsInterface.setChannel(application, channelId);      // 设置channel

    }


    public static void jAnalyticsAdClick(Context context, AdClickEventBean adClickEventBean){
        if(!analyticsEnable){
            return;
        }
        // Each bean field becomes a key-value pair on a CountEvent with the _ad_click id; a null
        // bean would throw here, and MATool checks for null before calling.
        Event event = new CountEvent(EventKey._KEY_AD_CLICK);
        event.addKeyValue("ad_id", adClickEventBean.getAd_id());
        event.addKeyValue("label", adClickEventBean.getLabel());
        event.addKeyValue("ad_slot_id", adClickEventBean.getAd_slot_id());
        event.addKeyValue("ad_slot_label", adClickEventBean.getAd_slot_label());
        event.addKeyValue("current_page", adClickEventBean.getCurrent_page());
        JAnalyticsInterface.onEvent(context,event);
    }



    public static void jAnalyticsAdView(Context context, AdClickEventBean adClickEventBean){
        if(!analyticsEnable){
            return;
        }
        // Reuses the ad-click bean and the same five keys; only the event id, _ad_view, tells a
        // view apart from a click.
        Event event = new CountEvent(EventKey._KEY_AD_VIEW);
        event.addKeyValue("ad_id", adClickEventBean.getAd_id());
        event.addKeyValue("label", adClickEventBean.getLabel());
        event.addKeyValue("ad_slot_id", adClickEventBean.getAd_slot_id());
        event.addKeyValue("ad_slot_label", adClickEventBean.getAd_slot_label());
        event.addKeyValue("current_page", adClickEventBean.getCurrent_page());
        JAnalyticsInterface.onEvent(context,event);
    }




   public static void jAnalyticsBtnClick(Context context, BtnClickEventBean btnClickEventBean){
       if(!analyticsEnable){
           return;
       }
        // Records btn_id, label and current_page under the _btn_click id.
        Event event = new CountEvent(EventKey._KEY_BTN_CLICK);
        event.addKeyValue("btn_id", btnClickEventBean.getBtn_id());
        event.addKeyValue("label",btnClickEventBean.getLabel());
        event.addKeyValue("current_page", btnClickEventBean.getCurrent_page());
        JAnalyticsInterface.onEvent(context,event);
    }




    public static void jAnalyticsMediaView(Context context, MediaViewEventBean mediaViewEventBean){
        if(!analyticsEnable){
            return;
        }
        // A BrowseEvent, not a CountEvent: title, type and content_id fill the SDK's browse name,
        // type and id, and cat_id, channel and is_push are added as extra pairs.
        BrowseEvent event = new BrowseEvent();
        event.setBrowseName(mediaViewEventBean.getTitle());
        event.setBrowseType(mediaViewEventBean.getType());
        event.setBrowseId(mediaViewEventBean.getContent_id());
        event.addKeyValue("cat_id",mediaViewEventBean.getCat_id());
        event.addKeyValue("channel",mediaViewEventBean.getChannel());
        event.addKeyValue("is_push",mediaViewEventBean.getIs_push());
        JAnalyticsInterface.onEvent(context,event);
    }


     public void jAnalyticsView(Context context, ViewEventBean viewEventBean){
    }
     /**
      * Page end and start pass the name straight to the SDK; for page end MATool supplies either
      * the context's class name or a name chosen by the caller, and for page start it supplies the
      * refer value.
      */
     public static void jAnalyticsOnPageEnd(Context context, String pageName){
        if(!analyticsEnable){
            return;
        }
        JAnalyticsInterface.onPageEnd(context,pageName);
    }
     public static void jAnalyticsOnPageStart(Context context, String pageName){
        if(!analyticsEnable){
            return;
        }
        JAnalyticsInterface.onPageStart(context,pageName);
    }


     /**
      * Records title, content, share_id and platform under the _share id.
      */
     public static void jAnalyticsShare(Context context, ShareEventBean shareEventBean){
        if(!analyticsEnable){
            return;
        }
        Event event = new CountEvent(EventKey._KEY_SHARE);
        event.addKeyValue("title", shareEventBean.getTitle());
        event.addKeyValue("content", shareEventBean.getContent());
        event.addKeyValue("share_id", shareEventBean.getShare_id());
        event.addKeyValue("platform", shareEventBean.getPlatform());
        JAnalyticsInterface.onEvent(context,event);
    }


     public static void jAnalyticsUser(Context context, UserEventBean userEventBean){
        if(!analyticsEnable){
            return;
        }
         String type= userEventBean.getType();
        // The bean's type becomes the login method, and the true flag always reports the login as
        // successful.
        Event event = new LoginEvent(type, true);
        event.addKeyValue("userid", userEventBean.getUserid());
        event.addKeyValue("username", userEventBean.getUsername());
        event.addKeyValue("nickname", userEventBean.getNickname());
        event.addKeyValue("mobile", userEventBean.getMobile());
        JAnalyticsInterface.onEvent(context,event);
    }







}
