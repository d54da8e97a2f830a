package com.jalrirex.app.common.params;

import android.content.pm.PackageInfo;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;

/**
 * Server hosts, request paths and request signing.
 * <p>
 * Signing: signJson/signRequest put "_timestamp" (seconds) and "_nonce" into the body; getSignature
 * returns the query "_timestamp=..&_nonce=..&_sign=md5(_timestamp + _nonce + SIGN_KEY)", taking the
 * timestamp and nonce from the object when it was signed, fresh ones otherwise. The server checks
 * _sign with the same key and that a signed body carries the query's nonce. The signed-in user's
 * token travels in the "auth" header of getCommonHeaders/getHeaders (callers that post no "auth",
 * such as comments, are known to the server by it).
 */
public class ApiEndpoints {

    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /** Mirrors R.string.server_base_url; used only when Hosts loads before the application exists. */
    private static final String DEFAULT_BASE_URL = "http://localhost:8899";

    /** The base URL shipped with the app (string resource server_base_url). */
    static String baseUrl() {
        BaseApplication app = BaseApplication.getInstance();
        return app != null ? app.getString(R.string.server_base_url) : DEFAULT_BASE_URL;
    }

    /** Hosts; SystemInfoHelper.applyServers overwrites them from the server's config. */
    public static class Hosts {
        public static String baseHost = baseUrl() + "/mob";
        public static String apiHost = baseUrl() + "/user";
        public static String funHost = baseUrl() + "/fun";
        public static String cdnHost = baseUrl() + "/pai";
        public static String webappHost = baseUrl() + "/microlive";
        public static String commentHost = baseUrl() + "/comment";
        public static String configHost = baseUrl() + "/config";
        public static String mpHost = baseUrl() + "/official_account";
        public static String proxyAddress = baseUrl() + "/qa";
        public static String proxyHost = baseUrl() + "/report";
        public static String qHost = baseUrl() + "/bbs";
        public static String qUploadUrl = qHost + "/upload/upload_pic";
        public static String carlifeHost = baseUrl() + "/carlife";
        public static String chengduGovHost = baseUrl() + "/chengdu_zhengwu";
        public static String cdwhfwHost = baseUrl() + "/culture_cloud";
        public static String candoarHost = baseUrl() + "/ar/";
        public static String mmarOssBaseUrl = baseUrl() + "/ar_down/";
        public static String govHost = baseUrl() + "/gov";
        public static String ossBucket = baseUrl() + "/ws";
        public static String ossHost = baseUrl().replaceFirst("^http", "ws") + "/ws";
        public static String reportHost = baseUrl() + "/log";
        public static int port = 0;
        public static String analyticsHost = baseUrl() + "/log";
        public static String QINIU_UPLOAD = baseUrl() + "/upload/";
        public static String appDetailUrl = baseUrl() + "/config/app/detail";
        public static String appUpdateUrl = baseUrl() + "/config/app/update";
    }

    /** Play-address paths (baseHost, signed POST). */
    public static class PlayUrlPaths {
        public static String hfUrlPath = "/api/play/hfurl";
        public static String liveUrlPath = "/api/play/liveurl";
        public static String videoUrlPath = "/api/play/videourl";
    }

    /* app id, comment module keys, AR switch: overwritten from the server's config */
    public static String defaultPrefix = "pujiang";
    public static String candoName = "cando";
    public static String candoNoKey = "cando_rmt";
    public static int requestCount = 0;
    public static String osParamKey = "pj_omt_cdn_os";
    public static String sourceName = "cando_audio";

    /* baseHost: signed POST */
    public static String appRightPath = "/api/content/appRight";
    public static String categoryIndexPath = "/api/category/index";
    public static String favoritePath = "/api/favorite/lists";
    public static String followPath = "/api/category/follow";
    public static String indexLikePath = "/api/like/post";
    public static String indexStatusPath = "/api/like/status";
    public static String isFollowPath = "/api/category/isFollow";
    public static String itemActionPath = "/api/item/action";
    public static String myFollowPath = "/api/category/myFollow";
    public static String votePostPath = "/api/vote/post";
    public static String voteResultPath = "/api/vote/result";
    public static String voteShowPath = "/api/vote/show";
    public static String addFavoritePath = "/api/favorite/add";
    public static String categoryShowPath = "/api/category/show";
    public static String favoriteListPath = "/api/favorite/auth";
    public static String indexCategoriesPath = "/api/index/categories";
    public static String indexRelationListPath = "/api/index/relationList";
    public static String indexRelationPath = "/api/index/relation";
    public static String livePlayPath = "/api/live/play";
    public static String playbillPath = "/api/live/playbill";
    /* baseHost: signed POST, followed by "&" + signature */
    public static String listClickPath = "/api/list/click?_version=v2";
    public static String commentInitPath = "/api/comment/init?_version=v2";
    public static String searchInitPath = "/api/search/init?_version=v2";
    /* baseHost: GET, followed by "/" + values */
    public static String listPath = "/list";
    public static String adsPath = "/ads";
    public static String indexPath = "/index";
    public static String channelPath = "/channel";
    public static String showPath = "/show";
    public static String videoListsPath = "/videoLists";

    /* funHost: signed POST */
    public static String awardExchangePath = "/api/award/exchange";
    public static String awardExchangeRecordPath = "/api/award/exchangeRecord";
    public static String awardInfoPath = "/api/award/info";
    public static String awardItemGetPath = "/api/award/itemGet";
    public static String awardItemGetRecordPath = "/api/award/itemGetRecord";
    public static String awardListsPath = "/api/award/lists";
    public static String awardRenewCodePath = "/api/award/renewCode";
    public static String channelAwardInfoPath = "/api/channelAward/info";
    public static String channelAwardItemGetPath = "/api/channelAward/itemGet";
    public static String channelAwardItemGetRecordInfoPath = "/api/channelAward/itemGetRecordInfo";
    public static String channelAwardItemGetRecordPath = "/api/channelAward/itemGetRecord";

    /* apiHost */
    public static String addressListPath = "/api/address/lists";
    public static String userListsPath = "/api/user/lists";
    public static String userFansPath = "/api/user/fans/";
    public static String userFollowersPath = "/api/user/followers/";
    public static String userFollowPath = "/api/user/follow/";
    public static String userUnfollowPath = "/api/user/unfollow/";
    public static String userIndexPath = "/api/user/index/";
    public static String allVerifiedUsersPath = "/api/user/verified";

    /* configHost: signed POST */
    public static String configPath = "/api/config/system";
    public static String configServicePath = "/api/config/service";
    public static String menuTreePath = "/api/menu/tree";
    public static String thirdPartTqXhPath = "/api/third/tqxh";
    public static String blockDetailPath = "/api/block/detail";
    public static String configIndexIconPath = "/api/config/indexIcon";

    /* webappHost */
    public static String liveDetailPath = "/api/live/detail";
    public static String liveCategoryPath = "/api/live/category";
    public static String liveRelationListsPath = "/api/live/relationLists";
    public static String liveLikePath = "/api/live/like";
    public static String liveMoreNewsPath = "/api/live/moreNews";
    public static String liveRefreshNewsPath = "/api/live/refreshNews";
    public static String liveRefreshPath = "/api/live/refresh";
    public static String liveStoreListPath = "/api/live/storeList";
    public static String liveThumbsUpPath = "/api/live/thumbsUp";

    /* cdnHost */
    public static String sliceUploadTokenPath = "/api/upload/token";
    public static String sliceUploadPath = "/api/upload/slice";

    /* mpHost */
    public static String officialAccountBatchStatusPath = "/api/officialAccount/batchStatus";

    /** Adds the signing fields to the body; call after every put. */
    public static void signJson(JSONObject json) throws JSONException {
        json.put("_timestamp", System.currentTimeMillis() / 1000 + "");
        json.put("_nonce", UUID.randomUUID().toString().replace("-", ""));
    }

    /** Same as signJson, for Gson objects. */
    public static void signRequest(JsonObject json) {
        json.addProperty("_timestamp", System.currentTimeMillis() / 1000 + "");
        json.addProperty("_nonce", UUID.randomUUID().toString().replace("-", ""));
    }

    /** The signature query (no leading "?"). */
    public static String getSignature(JSONObject json) {
        return signature(json.optString("_timestamp"), json.optString("_nonce"));
    }

    public static String getSignature(JsonObject json) {
        return signature(json.has("_timestamp") ? json.get("_timestamp").getAsString() : "",
                json.has("_nonce") ? json.get("_nonce").getAsString() : "");
    }

    private static String signature(String timestamp, String nonce) {
        if (timestamp.isEmpty() || nonce.isEmpty()) {
            timestamp = System.currentTimeMillis() / 1000 + "";
            nonce = UUID.randomUUID().toString().replace("-", "");
        }
        return "_timestamp=" + timestamp + "&_nonce=" + nonce + "&_sign=" + md5(timestamp + nonce + SIGN_KEY);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Headers for GETs and plain posts; "auth" carries the signed-in user's token ("" when none). */
    public static Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("client", "android");
        headers.put("version", getAppVersion());
        headers.put("auth", UserSession.getAuth());
        return headers;
    }

    /** Headers for signed JSON posts. */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = getCommonHeaders();
        headers.put("Accept", "application/json");
        return headers;
    }

    public static MediaType getJsonMediaType() {
        return MediaType.parse("application/json; charset=utf-8");
    }

    /** Appends the version parameter at the end of the url. */
    public static String appendVersionParam(String url) {
        return appendQuerySeparator(url) + "_version=v2";
    }

    /** The url ending in "?" or "&", ready for the next parameter. */
    public static String appendQuerySeparator(String url) {
        if (url.endsWith("?") || url.endsWith("&")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?");
    }

    /** Whether the url is on the app's own server, the host of Hosts.baseHost. */
    public static boolean isAppHost(String url) {
        String appHost = Uri.parse(Hosts.baseHost).getHost();
        return appHost != null && url != null && appHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /** The app's version name. */
    public static String getAppVersion() {
        try {
            BaseApplication app = BaseApplication.getInstance();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "1.0";
        } catch (Exception e) {
            return "1.0";
        }
    }
}
