/*
 * Holds the table from server jump-type names to page route paths. A static block fills it once,
 * when the class is first loaded, and callers read it through the public map. The keys are grouped
 * under the Chinese section comments. Several keys point at the same route, so different server
 * types can open the same page. A type that is not in the table gets null from the map's get.
 */
package com.jalrirex.app.common.params;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转类型与页面路由对照表
 *
 * JumpUtils.openJump looks a server switch_type up here after dropping the "rmt_" prefix
 * ("official_account_" has already become "rmt_"). The types app, wx_miniprogram, outurl and
 * callphone never get here; the main screen's tab types (home, my, video_home ...) are turned
 * into fragments by MainActivity and are not routes.
 */
public class RouteTable {

    /**
     * The map is public, static and not final, so every caller in the process shares this one map.
     * HashMap keeps no insertion order. Putting an existing key again replaces its path rather
     * than adding a second entry.
     */
    public static Map<String, String> routes = new HashMap<>();

    static {
        // 内容
        routes.put("new", "/universal_news/TxtImgRefreshCopyActivity");
        routes.put("single_web", "/universal_news/TxtImgNewActivity");
        routes.put("url", "/universal_wap/WebInnerOpenActivity");
        routes.put("images", "/universal_images/PicsWatchGalleryActivity");
        routes.put("vod", "/universal_video/VideoDB");
        routes.put("vod_list", "/universal_video/VideoPlayList");
        routes.put("live", "/universal_video/VideoZB");
        routes.put("fmlive", "/universal_audio/AudioBroadcast");
        routes.put("audio", "/universal_audio/Audio");
        routes.put("audio_broadcast", "/universal_audio_report/AudioReport");
        routes.put("vr", "/universal_vr/VR");
        routes.put("ar_news", "/universal_qr_code/ArNews");
        routes.put("qrcode", "/universal_qr_code/Capture");
        // 栏目、专题
        routes.put("cat_big", "/universal_main/CatBigActivity");
        routes.put("cat_small", "/universal_category/ZhuanTiSmallActivity");
        // This key and the next one map to the same topic page, so either type opens it.
        routes.put("cdtv5_topic", "/universal_category/ZhuanTiActivity");
        routes.put("topic", "/universal_category/ZhuanTiActivity");
        routes.put("big_thumb_list", "/universal_main/BigThumbListActivity");
        routes.put("big_grid_video", "/universal_main/BigGridVideoActivity");
        routes.put("big_image_list", "/universal_action/BigImageList");
        routes.put("video_recommend_list", "/universal_video/VideoBigListActivity");
        routes.put("full_media", "/universal_sys/FullMediaActivity");
        // 直播
        routes.put("live_list", "/universal_live_list/LiveHome");
        routes.put("playbill", "/universal_live_list/LivePlayBillList");
        // Both live-activity keys resolve to one path. The cdtv5 live key two lines below uses a
        // different group and page.
        routes.put("activity_live", "/universal_main/activityLiveList");
        routes.put("activity_live_list", "/universal_main/activityLiveList");
        routes.put("cdtv5_activity_live", "/universal_video/AcitivityLiveList");
        routes.put("microlive", "/universal_graphic_live/TwLiveDetail");
        routes.put("microlive_list", "/universal_graphic_live/TwLiveList");
        // The position type opens the same staggered page as the microlive_staggered entry further
        // down.
        routes.put("microlive_position", "/universal_graphic_live/TwLiveStaggeredActivity");
        routes.put("microlive_category", "/universal_graphic_live/TwLiveCategoryList");
        routes.put("microlive_graphic_list", "/universal_graphic_live/GraphicVideoLiveList");
        routes.put("microlive_staggered", "/universal_graphic_live/TwLiveStaggeredActivity");
        // 活动
        routes.put("cdtv5_activity_entry", "/universal_action/Activity");
        routes.put("action", "/universal_main/Action");
        routes.put("week_win", "/universal_action/WeekWin");
        routes.put("new_user_benefits", "/universal_action/NewUserBenefits");
        // 爆料、随手拍、问答
        routes.put("report", "/universal_shot/JnAddTipsterActivity");
        routes.put("report_list", "/universal_main/ReportList");
        routes.put("report_detail", "/universal_shot/JnTipsterDetailActivity");
        routes.put("shot_center", "/universal_shot/ReadilyshootHomeAct");
        routes.put("suishoupai", "/universal_shot/ReadilyshootConListAct");
        routes.put("shot_category", "/universal_shot/ReadilyshootCategoryList");
        routes.put("shot_detail", "/universal_shot/DetailShotActivity");
        routes.put("shot_waterfall", "/universal_shot/ShotStaggeredActivity");
        routes.put("qa", "/universal_shot/MainQa");
        routes.put("qa_detail", "/universal_shot/DetailQa");
        // 菜单、服务、政务
        routes.put("sys_tab_menu", "/universal_sys/SysMenu");
        routes.put("sys_menu_children", "/universal_sys/SysMenuGrid");
        routes.put("sys_menu_children_children", "/universal_sys/SysMenuTreeActivity");
        routes.put("sys_menu_list", "/universal_sys/SysMenuListActivity");
        routes.put("sys_list", "/universal_sys/SysListActivity");
        routes.put("sys_block_children", "/universal_sys/OneService");
        routes.put("gov_service_district", "/universal_sys/GovArea");
        routes.put("gov_service_district_list", "/universal_gov/GovAreaSelected");
        routes.put("gov_service_tab_category", "/universal_gov/AffairCategory");
        routes.put("gov_affair_content", "/universal_gov/AffairContent");
        routes.put("gov_affair_query", "/universal_gov/AffairQuery");
        routes.put("gov_doc_category", "/universal_gov/GovDocCategory");
        // Both account home types open the same page.
        routes.put("government_home", "/universal_official_account/OfficialMain");
        routes.put("cando_account_home", "/universal_official_account/OfficialMain");
        routes.put("user_index", "/universal_main/FansHomeActivity");
        // 用户、积分商城
        routes.put("login", "/universal_user/Login");
        routes.put("search", "/universal_search/Search");
        routes.put("msgs", "/universal_message/Msgs");
        routes.put("my_points", "/universal_my_points/MyPoint");
        routes.put("orange_mall", "/universal_store/OrangeMall");
        routes.put("user_award", "/universal_store/UserAward");
        // Adding a type means adding one put in this block. This class does not check whether a
        // route string names a page that exists.
        routes.put("award_detail", "/universal_store/XAwardCdtv5Detail");
    }
}
