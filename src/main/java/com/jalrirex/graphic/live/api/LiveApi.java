/*
 * Builds and sends HTTP requests for the live feature's server endpoints through OkHttpUtils,
 * handing each response to the caller's JsonCallback. Two request styles are used. POST methods
 * put their parameters in a JSONObject, pass it to ApiEndpoints.signJson, append getSignature to
 * the URL and send the JSON as the body. GET methods add the app version and OS keys and send the
 * parameters as query pairs via toParamMap, except that fetchLiveDetail appends them to a signed
 * URL with buildUrl. All requests go through one shared LiveApi reached via getInstance, which
 * holds no request state, and failures while building a request are printed and swallowed.
 */
package com.jalrirex.graphic.live.api;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.ListDataResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.GraphicVideoLiveStoreList;
import com.jalrirex.app.common.model.MoreLive;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.graphic.live.model.DetailRefreshBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:    图直api
 *
 */

public class LiveApi {

    /**
     * The single shared client; it is public and not final, so getInstance builds a new one if the
     * field has been set to null.
     */
    public static LiveApi instance = new LiveApi();
    /**
     * Returns the shared instance, creating a new one first when the field is null.
     */
    public static LiveApi getInstance(){
        if(instance == null) instance = new LiveApi();
        return instance;
    }

    /**
     * Private, so other classes reach the client only through the instance field or getInstance.
     */
    private LiveApi(){
    }

    /******************
     *
     * 图直：点赞
     *
     **/
    public void postThumbsUp(String id, JsonCallback<SingleResult<ThumbsUpData>> callback) {
        // The body carries only the liked item's id, plus whatever signJson adds before it is
        // serialized.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            // Signing runs before getSignature and toString, so anything signJson puts into params
            // reaches both the query string and the body.
            ApiEndpoints.signJson(params);
            // The signature is the only query part after '?'; the parameters themselves travel in
            // the JSON body.
            String url = ApiEndpoints.Hosts.webappHost + ApiEndpoints.liveThumbsUpPath + "?" + ApiEndpoints.getSignature(params);
            OkHttpUtils
                    .postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(params.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            // A failure before execute is only printed, so the callback is never invoked for this
            // request.
            e.printStackTrace();
        }
    }

    /******************
     *
     * 图直：详情页刷新请求
     *
     **/
    public void fetchDetailRefresh(String id, JsonCallback<SingleResult<DetailRefreshBean>> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            // Same order as postThumbsUp: sign first, then derive the query signature, then
            // serialize the body.
            ApiEndpoints.signJson(params);
            String url = ApiEndpoints.Hosts.webappHost + ApiEndpoints.liveRefreshPath + "?" + ApiEndpoints.getSignature(params);
            OkHttpUtils
                    .postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(params.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /******************
     *
     * 图直：详情
     *
     **/
    public void fetchLiveDetail(String UUID, String appId, int t, int e, String id, JsonCallback<SingleResult<GraphicVideoLive>> callback) {
        JSONObject params = new JSONObject();

        try {

            // Zero or a negative t counts as absent and is left out, so callers pass 0 when they
            // have no value.
            if (t > 0) {
                params.put("t", t);
            }

            // e follows the same rule as t: only positive values are sent.
            if (e > 0) {
                params.put("e", e);
            }

            params.put("id", id);
            // Version and OS keys are put before getSignature reads params, so they are present
            // both there and in the query pairs appended below.
            params.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
            params.put(ApiEndpoints.osParamKey, "android");

            //url
            String url = ApiEndpoints.Hosts.webappHost + ApiEndpoints.liveDetailPath + "?" + ApiEndpoints.getSignature(params);
            // No signJson step runs here; the signed URL is extended with every parameter as
            // key=value, e.g. base "p?sig" with {id=7} gives "p?sig&id=7".
            url = buildUrl(url, toParamMap(params));

            // Sent as a GET with no body, so all parameters travel in the URL built above.
            OkHttpUtils
                    .get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Appends each map entry to base as key=value pairs joined by '&', choosing '&' when base
     * already has a '?' and '?' otherwise. Pairs come out in the map's iteration order, which a
     * HashMap does not fix.
     */
    public static String buildUrl(String base, Map<String, String> params) {
        StringBuilder buf = new StringBuilder();
        if(base.contains("?")){
            buf.append(base + "&");
        }else{
            buf.append(base + "?");
        }

        // A null or empty map adds nothing but the separator, which the final deleteCharAt removes
        // again, so buildUrl("a?b", null) returns "a?b".
        if(params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys){
                buf.append(key);
                buf.append("=");
                buf.append(params.get(key));
                buf.append("&");
            }
        }
        // Drops the trailing '&' or the lone separator: "a?" followed by "x=1&" ends as "a?x=1".
        return buf.deleteCharAt(buf.length() - 1).toString();
    }


    /******************
     *
     * 图直：列表
     *
     **/
    public void fetchLiveList(String catid, int page, int pagesize, String status, JsonCallback<SingleResult<GraphicListData>> callback) {
        try {
            JSONObject params = new JSONObject();
            // An empty category id means no category filter, so the key is left out.
            if(ObjectUtils.isNotEmpty(catid)) params.put("catid",catid);
            params.put("page", page);
            // The string "-1" marks any status and omits the key; every other value is sent as
            // given.
            if(! "-1".equals(status)) params.put("status", status);
            // Page is always sent, but pagesize only when positive; 0 or less sends no pagesize
            // key.
            if (pagesize > 0) params.put("pagesize", pagesize);

            params.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
            params.put(ApiEndpoints.osParamKey, "android");
            // The path is a literal here rather than an ApiEndpoints constant, and no signature is
            // added; parameters go as query pairs through params(toParamMap(...)).
            String url = ApiEndpoints.Hosts.webappHost + "/api/liveV2/lists";
            OkHttpUtils
                    .get()
                    .url(url)
                    .params(toParamMap(params))
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /******************
     *
     * 相关直播列表
     *
     **/
    public void fetchLiveListById(String id, int page, int pagesize, JsonCallback<SingleResult<GraphicListData>> callback) {
        try {
            JSONObject params = new JSONObject();
            // An empty id leaves the key out, whereas the POST methods always put id.
            if (ObjectUtils.isNotEmpty(id)) params.put("id", id);
            params.put("page", page);
            if (pagesize > 0) params.put("pagesize", pagesize);

            params.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
            params.put(ApiEndpoints.osParamKey, "android");
            String url = ApiEndpoints.Hosts.webappHost + ApiEndpoints.liveRelationListsPath;
            OkHttpUtils
                    .get()
                    .url(url)
                    .params(toParamMap(params))
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************
     *
     * 直播互动列表
     *
     **/
    public void fetchMoreLives(String id, int page, int pagesize, String order, JsonCallback<SingleResult<MoreLive>> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("page", page);
            // order is sent only when non-empty; page and pagesize are always sent, even when
            // zero.
            if (ObjectUtils.isNotEmpty(order))
                params.put("order", order);
            params.put("pagesize", pagesize);
            ApiEndpoints.signJson(params);
            String url = ApiEndpoints.Hosts.webappHost + ApiEndpoints.liveMoreNewsPath + "?" + ApiEndpoints.getSignature(params);
            OkHttpUtils
                    .postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(params.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /******************
     * 直播详情:根据最后更新时间，返回不同参数
     * 直播刷新:根据最后更新时间进行刷新
     **/
    public void fetchLiveMoreByTime(String id, Integer time, JsonCallback<SingleResult<MoreLive>> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            // time is a boxed Integer put as given; no positive check runs here, unlike t and e in
            // the detail request.
            params.put("time", time);

            ApiEndpoints.signJson(params);
            String url = ApiEndpoints.Hosts.webappHost + ApiEndpoints.liveRefreshNewsPath + "?" + ApiEndpoints.getSignature(params);
            OkHttpUtils
                    .postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(params.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /******************
     *
     * 获取存储的直播列表
     *
     **/
    public void fetchStoredLives(String id, int page, int pagesize, JsonCallback<SingleResult<GraphicVideoLiveStoreList>> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("page", page);
            params.put("pagesize", pagesize);

            ApiEndpoints.signJson(params);
            String url = ApiEndpoints.Hosts.webappHost + ApiEndpoints.liveStoreListPath + "?" + ApiEndpoints.getSignature(params);
            OkHttpUtils
                    .postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(params.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************
     *
     * 对互动、直播的赞的POST
     *
     **/
    public void postThumbsStatus(String id, String status, int number, JsonCallback<SingleResult<ThumbsUp>> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("status", status);
            // number goes into the body as a JSON number, while status stays the string passed in.
            params.put("number", number);
            ApiEndpoints.signJson(params);
            String url = ApiEndpoints.Hosts.webappHost + ApiEndpoints.liveLikePath + "?" + ApiEndpoints.getSignature(params);
            OkHttpUtils
                    .postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(params.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /******************
     *
     * 按推荐位获取直播列表
     *
     **/
    public void fetchLivePosition(String posid, int page, int pagesize, int status, JsonCallback<SingleResult<GraphicListData>> callback) {
        try {
            JSONObject params = new JSONObject();
            if (ObjectUtils.isNotEmpty(posid)) params.put("posid", posid);
            params.put("page", page);
            // Here status is an int and -1 is the value that omits it, where fetchLiveList uses
            // the string "-1".
            if (-1 != status) params.put("status", status);
            if (pagesize > 0) params.put("pagesize", pagesize);

            params.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
            params.put(ApiEndpoints.osParamKey, "android");
            String url = ApiEndpoints.Hosts.webappHost + "/api/liveV2/position";
            OkHttpUtils
                    .get()
                    .url(url)
                    .params(toParamMap(params))
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************
     *
     *  获取所有分类
     *
     **/
    public void fetchCategories(String posid, final JsonCallback<ListDataResult<CategoryStruct>> callback) {
        try {
            JSONObject params = new JSONObject();
            // Only posid narrows the category request; without it just the version and OS keys are
            // sent.
            if(ObjectUtils.isNotEmpty(posid)) params.put("posid",posid);
            params.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
            params.put(ApiEndpoints.osParamKey, "android");
            String url = ApiEndpoints.Hosts.webappHost + ApiEndpoints.liveCategoryPath;
            OkHttpUtils
                    .get()
                    .url(url)
                    .params(toParamMap(params))
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flattens a JSONObject into string pairs for query parameters. Every value goes through
     * string concatenation, so the number 3 becomes "3" and a nested object becomes its JSON text.
     */
    private static HashMap<String, String> toParamMap(JSONObject param) {
        HashMap<String, String> paramMap = new HashMap<String, String>();

        Iterator<String> it = param.keys();
        String key;
        String value;
        while(it.hasNext()) {
            key = String.valueOf(it.next());
            value = null;
            try {
                // If get throws, value stays null and the key is still stored with it.
                value = param.get(key) + "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            paramMap.put(key, value);
        }
        return paramMap;
    }
}
