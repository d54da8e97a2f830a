/*
 * Serves as the library's entry point for analytics: it keeps the Application and the Countly
 * settings in static fields, starts Countly and JAnalytics, and passes event beans on to both
 * backends. initialize must run before anything else, because initCountly and AppUtil read the
 * stored Application and keys. Static lifecycle wrappers pair Countly's activity hooks with
 * JAnalytics page start and end. The send methods are instance methods reached through
 * getInstance; each skips a null bean and records it through RecordEvent, and all except actions
 * and views also report it to JAnalyticsTool.
 */
package com.jalrirex.protollib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jalrirex.protollib.model.ActionEventBean;
import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.model.ShareEventBean;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.model.ViewEventBean;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.DeviceInfo;
import ly.count.android.sdk.UserData;

public class MATool {


    /**
     * Created lazily by getInstance and holds no state of its own.
     */
    private static MATool instance = null;
    /**
     * Set by initialize and read by initCountly and AppUtil.isAppOnForeground; it stays null until
     * then.
     */
    public static Application mApplication=null;
    /**
     * Defaults to 1000 until initialize replaces it; JAnalytics receives it as a decimal string.
     */
    public static int CHANNEl_ID = 1000; //渠道id
    public static String COUNTLY_APP_KEY = "";
    public static String COUNTLY_SERVER_URL = "";

    /**
     * @param id channel id
     */
    public static void initialize(Application mApplication ,int id,String countlyAppKey,String countlyServerUrl) {
        // The statics are assigned first because initCountly reads them instead of taking
        // parameters.
        MATool.mApplication=mApplication;
        CHANNEl_ID = id;
        COUNTLY_APP_KEY=countlyAppKey;
        COUNTLY_SERVER_URL=countlyServerUrl;
        initCountly();
        // This overload fixes the JAnalytics defaults, with debug mode off and analytics on;
        // channel 1000, for example, is passed as "1000".
        JAnalyticsTool.initJAnalytics(mApplication,""+id,false,true);
    }

    /**
     * Same as the four-argument form, but the caller chooses JAnalytics debug mode and whether
     * JAnalytics reports at all; Countly starts either way.
     */
    public static void initialize(Application mApplication ,int id,String countlyAppKey,String countlyServerUrl,
                                  boolean debugMode, boolean analyticsEnable) {
        MATool.mApplication=mApplication;
        CHANNEl_ID = id;
        COUNTLY_APP_KEY=countlyAppKey;
        COUNTLY_SERVER_URL=countlyServerUrl;
        initCountly();
        JAnalyticsTool.initJAnalytics(mApplication,""+id,debugMode,analyticsEnable);
    }


    public static void initCountly() {
        // Every setting is applied before init, which comes last and uses the server URL, the app
        // key and a device id from DeviceInfo.
        Countly.sharedInstance().setLoggingEnabled(false);
        Countly.sharedInstance().enableCrashReporting();
        Countly.sharedInstance().setViewTracking(true);
        Countly.sharedInstance().setAutoTrackingUseShortName(true);
        // Consent is not required, yet sessions consent is still granted explicitly.
        Countly.sharedInstance().setRequiresConsent(false);
        Countly.sharedInstance().setConsent(new String[]{"sessions"}, true);
        Countly.sharedInstance().setViewTracking(true);
        Countly.sharedInstance().init(mApplication,
                COUNTLY_SERVER_URL,
                COUNTLY_APP_KEY, DeviceInfo.getDeviceId(mApplication));
    }

    public static synchronized MATool getInstance() {
        // Builds the instance on the first call; synchronized, so two threads cannot both see null
        // and each create one.
        if (ObjTool.isNotNull(instance)) {

        } else {
            //不存在时创建
            instance = new MATool();
        }
        return instance;
    }




    /**
     * Delegates to Countly's UserData.clear.
     */
    public void clear() {
        UserData.clear();
    }


    private static void onStop() {
        Countly.sharedInstance().onStop();
    }


    /**
     * 这是对Countly.onCreate的简单封装.
     * <p>Activity的onCreate方法调用.
     */
    public static void onCreatCdtv(final Activity activity) {
        Countly.onCreate(activity);
    }


    /**
     * 这是对Countly.sharedInstance().onStart的简单封装
     * Activity的onStart方法调用.
     */
    public static void onStartCdtv(final Activity activity, final String refer, final String dropRefResend, final String uploadData) {
        Countly.sharedInstance().onStart(activity, refer, dropRefResend, uploadData);

        // The refer value given to Countly also serves as the JAnalytics page name opened here.
        JAnalyticsTool.jAnalyticsOnPageStart(activity,refer);
    }




    /**
     * Activity的onStop方法调用.
     */
    public static void onStopCdtv(Context context) {
        // The foreground check only logs; Countly's onStop and the page end run whether or not the
        // app is in the background.
        boolean isForeground = AppUtil.isAppOnForeground();
        if (!isForeground) {

            LogUtils.e( "后台onStop");
        }

        MATool.onStop();

        // The page name is the canonical name of the context's class, which is null for anonymous
        // or local classes; the two-argument overload lets the caller name the page instead.
        String pageName=context.getClass().getCanonicalName();

        JAnalyticsTool.jAnalyticsOnPageEnd(context,pageName);

    }




    public static void onStopCdtv(Context context, String pageName) {
        boolean isForeground = AppUtil.isAppOnForeground();
        if (!isForeground) {

            LogUtils.e( "后台onStop");
        }

        MATool.onStop();
        JAnalyticsTool.jAnalyticsOnPageEnd(context,pageName);
    }

    public void setLocation(String countryCode, String city, String gpsCoordinates, String ipAddress){
        Countly.sharedInstance().setLocation(countryCode,city,gpsCoordinates,ipAddress);
    }



    /**
     * 自定义事件
     */
    public void sendAction(final Context context, final String eventKey, final ActionEventBean actionEventBean, final int count){
        // Actions are recorded through RecordEvent only, with no JAnalytics counterpart; a null
        // bean is silently dropped.
        if(ObjTool.isNotNull(actionEventBean)){
            RecordEvent.recordEventAboutAction(actionEventBean, count);
        }
    }


    /**
     * 浏览事件
     */
    public void sendView(final ViewEventBean viewEventBean, final int count){

        if(ObjTool.isNotNull(viewEventBean)){
            RecordEvent.recordEventAboutView(viewEventBean, count);
        }
    }



    /**
     * 媒体事件
     */
    public void sendMeidaView(final Context context,final String eventKey,
                              final MediaViewEventBean mediaViewEventBean, final int count){
        if(ObjTool.isNotNull(mediaViewEventBean)){
            // RecordEvent runs before JAnalytics; the count goes only to RecordEvent, since the
            // JAnalytics helpers take no count.
            RecordEvent.recordEventAboutMeidaView(mediaViewEventBean, count);
            JAnalyticsTool.jAnalyticsMediaView(context,mediaViewEventBean);
        }
    }



    /**
     * 按钮事件
     */
    public void sendBtnClick(final Context context,final String eventKey,
                             final BtnClickEventBean btnClickEventBean, final int count){

        if(ObjTool.isNotNull(btnClickEventBean)){
            RecordEvent.recordEventAboutBtnClick(btnClickEventBean, count);
            JAnalyticsTool.jAnalyticsBtnClick(context,btnClickEventBean);
        }
    }


    /**
     * 广告曝光事件
     */
    public void sendAdView(final Context context,final String eventKey,
                           final AdClickEventBean adClickEventBean, final int count){

        if(ObjTool.isNotNull(adClickEventBean)){
            RecordEvent.recordEventAboutAdView( adClickEventBean, count);
            JAnalyticsTool.jAnalyticsAdView(context, adClickEventBean);
        }
    }


    /**
     * 广告点击事件
     */
    public void sendAdClick(final Context context,final String eventKey,
                            final AdClickEventBean adClickEventBean, final int count){
        if(ObjTool.isNotNull(adClickEventBean)){
            RecordEvent.recordEventAboutAdClick(adClickEventBean, count);
            JAnalyticsTool.jAnalyticsAdClick(context,adClickEventBean);
        }

    }


    /**
     * 分享事件
     */
    public void sendShare(final Context context,final String eventKey,
                          final ShareEventBean shareEventBean, final int count){
        if(ObjTool.isNotNull(shareEventBean)){
            RecordEvent.recordEventAboutShare(shareEventBean, count);
            JAnalyticsTool.jAnalyticsShare(context,shareEventBean);
        }


    }


    /**
     * 用户事件
     */
    public void sendUser(final Context context,final String eventKey, final UserEventBean userEventBean){
        // User events take no count argument.
        if(ObjTool.isNotNull(userEventBean)){
            // User events are recorded without a count and reach JAnalytics as a successful login.
            RecordEvent.recordEventAboutUser(userEventBean);
            JAnalyticsTool.jAnalyticsUser(context, userEventBean);
        }

    }


}
