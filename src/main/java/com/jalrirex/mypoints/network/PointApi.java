/*
 * Issues the points and sign-in HTTP calls through OkHttpUtils and hands each response to the
 * caller's JsonCallback. Four of the five methods fill a JSON body, pass it to
 * ApiEndpoints.signJson, append ApiEndpoints.getSignature of that body to the URL as its query,
 * and post the body as JSON with a 30-second read timeout. fetchPointTotal instead sends a plain
 * GET with common headers. Exceptions thrown while building a request are printed and swallowed,
 * so when building fails no request is sent and the callback is never called from here.
 */
package com.jalrirex.mypoints.network;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.mypoints.model.PointCheckInBean;
import com.jalrirex.mypoints.model.PointCheckInResultBean;
import com.jalrirex.mypoints.model.PointCheckInStatusBean;
import com.jalrirex.mypoints.model.PointDetailBean;
import com.jalrirex.mypoints.model.PointTotalBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

/**
 * 网路请求封装
 */

public class PointApi {
    /**
     * Created lazily by getInstance and reused by every later call.
     */
    public static PointApi instance;

    private PointApi() {
    }

    public static PointApi getInstance() {
        if (instance==null){
            instance=new PointApi();
        }
        return instance;
    }
    /**
     * 检查是否签到
     */
    public void fetchCheckInStatus(JsonCallback<SingleResult<PointCheckInStatusBean>> callback) {

        JSONObject postData = new JSONObject();
        try {
            // Order matters: the body is filled, then signed, then read by getSignature for the
            // URL. A field put after getSignature would appear in the posted body but not in the
            // URL that was already built.
            postData.put("dosubmit", "1");
            postData.put("client", "app");
            ApiEndpoints.signJson(postData);
            String url = ApiEndpoints.Hosts.apiHost + "/api/2/signin/status?" + ApiEndpoints.getSignature(postData);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(postData.toString())
                    .build().readTimeOut(30 * 1000).execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前总积分
     */
    public void fetchPointTotal(JsonCallback<SingleResult<PointTotalBean>> callback) {

        try {
            String url = ApiEndpoints.Hosts.apiHost + "/api/2/credit/my";
            // Unlike the posted calls, this request has no body and no signature; the URL only
            // passes through appendVersionParam.
            url = ApiEndpoints.appendVersionParam(url);
            OkHttpUtils.get().url(url).headers(ApiEndpoints.getCommonHeaders())
                    .build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取积分明细
     */
    public void fetchPointDetails(long startTime, long endTime, int pageIndex, JsonCallback<ListResult<PointDetailBean>> callback) {

        JSONObject postData = new JSONObject();
        try {
            // startTime and endTime are sent exactly as given; nothing here checks their order or
            // units.
            postData.put("startTime", startTime);
            postData.put("endTime", endTime);
            postData.put("page", pageIndex);
            ApiEndpoints.signJson(postData);
            // The page index travels twice. For pageIndex 2 the request posts to
            // /api/2/credit/lists/2 with page 2 also in the signed body.
            String url = ApiEndpoints.Hosts.apiHost + "/api/2/credit/lists/" + pageIndex + "?" + ApiEndpoints.getSignature(postData);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(postData.toString())
                    .build().readTimeOut(30 * 1000).execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签到
     */
    public void fetchCheckIn(JsonCallback<ListResult<PointCheckInResultBean>> callback){
        JSONObject postData = new JSONObject();
        try {
            postData.put("dosubmit", "1");
            postData.put("client", "app");
            ApiEndpoints.signJson(postData);
            // The request is built the same way as fetchCheckInStatus, differing only in path and
            // in callback type.
            String url = ApiEndpoints.Hosts.apiHost + "/api/2/signin/checkin?" + ApiEndpoints.getSignature(postData);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(postData.toString())
                    .build().readTimeOut(30 * 1000).execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当月签到情况
     */
    public void fetchCheckInCalendar(String month,JsonCallback<ListResult<PointCheckInBean>> callback){
        JSONObject postData = new JSONObject();
        try {
            // month is left out when null or empty, so the body then carries only dosubmit and
            // client.
            if (ObjectUtils.isNotEmpty(month)) {
                postData.put("month", month);
            }
            postData.put("dosubmit", "1");
            postData.put("client", "app");
            ApiEndpoints.signJson(postData);
            String url = ApiEndpoints.Hosts.apiHost + "/api/2/signin/calendar?" + ApiEndpoints.getSignature(postData);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(postData.toString())
                    .build().readTimeOut(30 * 1000).execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
