/*
 * Sends the main-service requests through OkHttpUtils: two JSON POSTs that carry the user's auth
 * value, and a plain GET to any URL the caller gives. For each POST, the body holding the auth
 * value goes through ApiEndpoints.signJson first. getSignature then derives the query string from
 * that body, and finally the same body is sent as the content, so these steps must stay in this
 * order. Replies and failures reach the JsonCallback passed in, while exceptions raised during
 * building are only printed.
 */
package com.jalrirex.main.api;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.UserSession;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

public class MainApi {
    private static MainApi instance;

    public static MainApi getInstance() {
        if (instance == null) {
            synchronized (MainApi.class) {
                if (instance == null) {
                    instance = new MainApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取Block列表
     */
    public void getBlocks(JsonCallback<ListResult<Block>> dataCallback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("auth", UserSession.getAuth());
            ApiEndpoints.signJson(obj);
            // The config host and config service path are the target, and the signature from the
            // body becomes the whole query string.
            String url = ApiEndpoints.Hosts.configHost + ApiEndpoints.configServicePath + "?" +
                    ApiEndpoints.getSignature(obj);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(obj.toString())
                    .build()
                    .execute(dataCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取认证信息
     */
    public void getAuth(JsonCallback<ObjResult> dataCallback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("auth", UserSession.getAuth());
            ApiEndpoints.signJson(obj);
            // The auth endpoint sits on the API host rather than the config host used by
            // getBlocks.
            String url = ApiEndpoints.Hosts.apiHost + "/api/2/auth"  + "?" +
                    ApiEndpoints.getSignature(obj);
            // Of these requests, only this one sets a read timeout: 30000 ms, or 30 seconds.
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(obj.toString())
                    .build()
                    .readTimeOut(30000L)
                    .execute(dataCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通用数据请求
     */
    public void fetch(String uriAPI, JsonCallback<SingleResult> dataCallback) {
        // A null or empty URL, as judged by ObjectUtils.isNotEmpty, returns at once, with no
        // request and no callback.
        if (!ObjectUtils.isNotEmpty(uriAPI)) {
            return;
        }
        try {
            // Unlike the POSTs, the GET is not signed. It only gets the version parameter and the
            // common headers.
            uriAPI = ApiEndpoints.appendVersionParam(uriAPI);
            OkHttpUtils.get().url(uriAPI).headers(ApiEndpoints.getCommonHeaders()).build().execute(dataCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
