/*
 * Sends the award and ranking requests of the app, each handing its parsed reply to the
 * JsonCallback passed in. Every method follows the same path: put the request fields into a
 * JSONObject, sign it with ApiEndpoints.signJson, and append ApiEndpoints.getSignature to the
 * endpoint URL as the query string. It then POSTs the object's JSON text as the body with a 30
 * second read timeout. Ranking lists and the personal rank go to apiHost, while update time,
 * previous ranks and welfare go to funHost. One instance is created on the first getInstance call
 * and reused after that.
 */
package com.jalrirex.action.api;

import com.jalrirex.action.model.LastRankPointListData;
import com.jalrirex.action.model.PointRankBean;
import com.jalrirex.action.model.PointUserRankBean;
import com.jalrirex.action.model.WeekWinTimeBean;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

/**
 * Award接口
 */
public class AwardApi {
    /**
     * Null until the first getInstance call; because it is public, callers may also read it
     * directly and see null before that.
     */
    public static AwardApi instance;
    private AwardApi(){}
    /**
     * Returns the same object on every call once the first call has created it.
     */
    public static AwardApi getInstance(){
        if(instance == null){
            instance = new AwardApi();
        }
        return instance;
    }

    /**
     * 获取排名列表
     */
    public void getPointRank(String type, JsonCallback<ListResult<PointRankBean>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // Runs after every put, so signing sees all request fields; the same object then gives
            // both the query string and the body.
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.apiHost + "/api/2/credit/rank?" + ApiEndpoints.getSignature(jsonObject);
            // Unlike the other requests here, this one sends getCommonHeaders and sets no explicit
            // media type.
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .content(jsonObject.toString())
                    .build()
                    .readTimeOut(30 * 1000)
                    .execute(callback);
        } catch (Exception e) {
            // If building the JSON or the request throws before execute runs, the error is only
            // printed and the callback is never called, so the caller gets neither a success nor a
            // failure.
            e.printStackTrace();
        }
    }

    /**
     * 获取榜单更新时间
     */
    public void getWeekWinTime(String type, JsonCallback<SingleResult<WeekWinTimeBean>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.funHost + "/award/zhouzhouyingTime?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .readTimeOut(30 * 1000)
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户排名
     */
    public void getPersonalRank(String type, JsonCallback<SingleResult<PointUserRankBean>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            // client=app is sent here and in the later funHost calls, but not in getPointRank or
            // getWeekWinTime.
            jsonObject.put("client", "app");
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.apiHost + "/api/2/credit/personalRanking?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .readTimeOut(30 * 1000)
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最新福利状态
     */
    public void getWelfareStatus(JsonCallback<ListResult<String>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // dosubmit is sent as the string "1", not as a number.
            jsonObject .put("dosubmit", "1");
            jsonObject .put("client", "app");
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.funHost + "/award/newWelfareStatus?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .readTimeOut(30 * 1000)
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取上期榜单的积分
     */
    public void getLastRankPoints(String type, int page, JsonCallback<SingleResult<LastRankPointListData>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject .put("type", type);
            jsonObject .put("client", "app");
            // page goes in as text, so page 2 is sent as "2"; ConListApi sends its page as a
            // number instead.
            jsonObject .put("page", ""+page);
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.funHost + "/award/zhouzhouying?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .readTimeOut(30 * 1000)
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户领取福利
     */
    public void claimWelfare(JsonCallback<SingleResult<String>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject .put("dosubmit", "1");
            jsonObject .put("client", "app");
            ApiEndpoints.signJson(jsonObject);
            // Uses the same fields as getWelfareStatus; only the path and the SingleResult reply
            // type differ.
            String url = ApiEndpoints.Hosts.funHost + "/award/newWelfare?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .readTimeOut(30 * 1000)
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
