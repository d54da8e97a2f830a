/*
 * Wraps the official-account HTTP endpoints as asynchronous calls that deliver results to a
 * JsonCallback. Callers get the shared instance through getInstance. Each method builds a URL from
 * ApiEndpoints hosts and paths. Most send a GET with the common headers and the version parameter
 * appended, while the statistics and batch-unfollow calls post a signed JSON body. Methods that
 * take an id or ids return without a request when ObjectUtils.isNotEmpty rejects it, and
 * exceptions raised while building or starting a request are only printed.
 */
package com.jalrirex.official.api;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.SHA1;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.official.model.OfficialDetailBean;
import com.jalrirex.official.model.OfficialServiceBean;
import com.jalrirex.official.model.OfficialStatusBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import core.util.base.UuidEncoder;
import core.util.base.ObjectUtils;

/**
 * 政务号相关接口
 */
public class OfficialApi {

    /**
     * A lazily created shared instance, set by getInstance.
     */
    private static OfficialApi instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check under the class lock stops two racing first callers from each creating one.
     */
    public static OfficialApi getInstance() {
        if (instance == null) {
            synchronized (OfficialApi.class) {
                if (instance == null) {
                    instance = new OfficialApi();
                }
            }
        }
        return instance;
    }

    /**
     * 关注政务号
     */
    public void followOfficial(String id, JsonCallback<ObjResult> callback) {
        // A rejected id ends the call with no request made and no callback invoked from here; an
        // accepted id goes into the path as given.
        if(!ObjectUtils.isNotEmpty(id)) return;
        String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.mpHost + "/api/officialAccount/follow/id/" + id);

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取政务号信息
     */
    public void getOfficialDetail(String id, JsonCallback<SingleResult<OfficialDetailBean>> callback) {
        if(!ObjectUtils.isNotEmpty(id)) return;

        // For id "5", the path ends in "/api/officialAccount/5" before the version parameter is
        // appended.
        String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.mpHost + "/api/officialAccount/" + id);

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取政务服务
     */
    public void getOfficialServices(String id, JsonCallback<ListResult<OfficialServiceBean>> callback) {
        if(!ObjectUtils.isNotEmpty(id)) return;

        String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.mpHost + "/api/officialAccountApplication/" + id);

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取政务号状态
     */
    public void getOfficialStatus(String id, JsonCallback<SingleResult<OfficialStatusBean>> callback) {
        if(!ObjectUtils.isNotEmpty(id)) return;
        String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.mpHost + "/api/officialAccount/status/id/" + id);

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 内容统计
     */
    public void reportStatistics(String id, JsonCallback<ObjResult> callback) {
        JSONObject jsonObject = new JSONObject();
        // An id rejected here sends nothing, and the JSONObject built above is left unused.
        if(!ObjectUtils.isNotEmpty(id)) return;
        try {
            // Seconds since the epoch as a decimal string: 1700000000123 ms becomes "1700000000",
            // because integer division drops the milliseconds.
            String timestamp = (System.currentTimeMillis() / 1000) + "";
            String key = UuidEncoder.encode(id);
            // The signature is the SHA1 encoding of the encoded key, an ampersand and this same
            // timestamp string, so all three body fields derive from the id and one timestamp.
            String signature = SHA1.encode(key + "&" + timestamp);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("key", key);
            jsonObject.put("signature", signature);
            // signJson runs before getSignature and before the body is serialised, so the query
            // string and the posted JSON both see the object as signJson leaves it.
            ApiEndpoints.signJson(jsonObject);
            // Unlike the GET calls, this URL gets no appendVersionParam; its query comes from
            // getSignature.
            String url = ApiEndpoints.Hosts.mpHost + "/api/officialAccount/statistics/id/" + id + "?" + ApiEndpoints.getSignature(jsonObject);

            // Posts the JSON text with the JSON media type, getHeaders rather than
            // getCommonHeaders, and a 30000 ms (30 s) read timeout.
            OkHttpUtils
                    .postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .readTimeOut(30000)
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取关政务号
     */
    public void unfollowOfficial(String id, JsonCallback<ObjResult> callback) {
        if(!ObjectUtils.isNotEmpty(id)) return;
        String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.mpHost + "/api/officialAccount/unfollow/id/" + id);

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取内容详情
     */
    public void getContentDetail(String url, String catId, String page, JsonCallback<SingleResult<ConListData>> callback){
        // Only catId is checked, and page is concatenated as given, so a null page would appear as
        // "null" in the path.
        if(!ObjectUtils.isNotEmpty(catId)) return;
        url = normalizeUrl(url);
        // The path comes from catId and page. For example, catId "12" with page "2" gives
        // baseHost + listPath + "/12/2.html".
        String path = ApiEndpoints.Hosts.baseHost + ApiEndpoints.listPath + "/" + catId + "/" + page + ".html";

        url = ApiEndpoints.appendVersionParam(path);
        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取内容详情（url 与 suffix 未使用）
     */
    public void getContentDetailWithSuffix(String url, String catId, String page, String suffix, JsonCallback<SingleResult<ConListData>> callback){
        if(!ObjectUtils.isNotEmpty(catId)) return;
        // Builds the same list path as getContentDetail from catId and page.
        url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.listPath + "/" + catId + "/" + page + ".html";

        url = ApiEndpoints.appendVersionParam(url);

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 正常化路径
     */
    public String normalizeUrl(String url){
        // A url that isNotEmpty rejects yields an empty string rather than null.
        if(!ObjectUtils.isNotEmpty(url)) return "";
        // Strips one trailing slash: "a/b/" becomes "a/b", "a//" becomes "a/", and "a/b" comes
        // back unchanged.
        if(url.lastIndexOf("/") == url.length() - 1){
            url = url.substring(0, url.length()-1);
        }
        return url;
    }

    /**
     * 批量取关
     */
    public void batchUnfollow(String ids, JsonCallback<ObjResult> callback) {
        JSONObject jsonObject = new JSONObject();
        if(!ObjectUtils.isNotEmpty(ids)) return;
        try {
            // String.split drops trailing empty strings, so "7,9," gives ["7","9"], while "7,,9"
            // keeps an empty middle entry.
            String[] array = ids.split(",");
            // fastjson serialises the array, which is then reparsed as an org.json JSONArray to
            // fit the org.json body; "7,9" becomes official_ids ["7","9"].
            jsonObject.put("official_ids", new JSONArray(JSON.toJSONString(array)));
            // Signed the same way as reportStatistics: signJson runs first, then the signature
            // query and the body are built from the same object.
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.mpHost + "/api/officialAccount/batchUnfollow?" + ApiEndpoints.getSignature(jsonObject);

            OkHttpUtils
                    .postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .readTimeOut(30000)
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的关注
     */
    public void getMyFollows(int page, JsonCallback<ListResult<OfficialDetailBean>> callback) {

        // Takes no id, so there is no emptiness check; page 2 requests a path ending in
        // "/api/follow/my/page/2", with the version parameter appended.
        String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.mpHost + "/api/follow/my/page/" + page);

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
