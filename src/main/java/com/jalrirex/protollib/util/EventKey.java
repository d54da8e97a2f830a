/*
 * Holds the string constants for analytics event keys and media type labels.
 */
package com.jalrirex.protollib.util;

public class EventKey {


    /**
     * Keys with the [OMT] prefix, one per event category; JAnalyticsTool uses the underscore forms
     * below instead of these.
     */
    public static  final String EVENT_KEY_ACTION ="[OMT]_action";
    public static  final String EVENT_KEY_AD_CLICK ="[OMT]_ad_click";
    public static  final String EVENT_KEY_AD_VIEW ="[OMT]_ad_view";
    public static  final String EVENT_KEY_BTN_CLICK ="[OMT]_btn_click";
    public static  final String EVENT_KEY_MEDIA_VIEW ="[OMT]_media_view";
    public static  final String EVENT_KEY_SHARE ="[OMT]_share";
    public static  final String EVENT_KEY_USER ="[OMT]_user";
    public static  final String EVENT_KEY_VIEW ="[OMT]_view";

    /**
     * Event ids given to JAnalytics CountEvents for ad click, ad view, button click and share;
     * media views and user events go out as BrowseEvent and LoginEvent, so they have no entry
     * here.
     */
    public static  final String _KEY_AD_CLICK ="_ad_click";
    public static  final String _KEY_AD_VIEW ="_ad_view";
    public static  final String _KEY_BTN_CLICK ="_btn_click";
    public static  final String _KEY_SHARE ="_share";




    public static  final String MEDIA_TYPE_VIDEO ="video";
    public static  final String MEDIA_TYPE_AUDIO ="audio";
    public static  final String MEDIA_TYPE_PICS ="pics";
    public static  final String MEDIA_TYPE_CONTENT ="content";
    public static  final String MEDIA_TYPE_TV_LIVE ="tv_live";
    public static  final String MEDIA_TYPE_TV_RELIVE ="tv_relive";
    public static  final String MEDIA_TYPE_RADIO_LIVE ="radio_live";
    public static  final String MEDIA_TYPE_RADIO_RELIVE ="radio_relive";
    public static  final String MEDIA_TYPE_CONTENT_LIVE="content_live";


}
