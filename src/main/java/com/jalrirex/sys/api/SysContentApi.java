/*
 * Sends three POST requests to the content backend, each built the same way: fill a JSONObject
 * with the request fields, run ApiEndpoints.signJson on it, append ApiEndpoints.getSignature(json)
 * as the query string, then send the same JSON as the body with the shared headers and media type
 * through OkHttpUtils. Results arrive asynchronously through the caller's JsonCallback, and
 * getInstance hands out one lazily created shared instance.
 */
package com.jalrirex.sys.api;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.BlockDetailList;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * sys中用到的接口
 */
public class SysContentApi {

    /**
     * 自己单例实现
     */
    private static SysContentApi instance = null;

    public SysContentApi() {
    }

    /**
     * 双重校验获取单例对象
     */
    public static SysContentApi getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SysContentApi.class) {
                if (instance == null) {
                    instance = new SysContentApi();
                }
            }
        }
        return instance;
    }


    /**
     * 频道页面详情
     * 
     * @param blockId 频道id
     * @param jsonCallback 请求回调
     */
    public void requestBlockDetail(String blockId, JsonCallback<SingleResult<BlockDetailList>> jsonCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("block_id", blockId);
            // The field is put before signJson and getSignature run, so both see the block_id that
            // is also sent as the body.
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.configHost + ApiEndpoints.blockDetailPath + "?" + ApiEndpoints.getSignature(json);
            // An exception thrown before execute is reached is caught below and only printed, and
            // in that case jsonCallback receives neither a response nor an error.
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(json.toString()).build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取下级栏目信息
     * 
     * @param menuId 当前栏目id
     * @param jsonCallback 请求回调
     */
    public void requestChildrenMenus(String menuId, JsonCallback<SingleResult<ChildrenMenuList>> jsonCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("menu_id", menuId);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.configHost + ApiEndpoints.menuTreePath + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(json.toString()).build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取最新内容
     * 
     * @param officialIds 号id
     * @param page 页码
     * @param jsonCallback 请求回调结果
     */
    public void requestLatestContents(List<String> officialIds,int page,JsonCallback<SingleResult<ContentListResult>> jsonCallback){
        // A null or empty id list returns at once without a request, so the callback is never
        // called.
        if (!ObjectUtils.isNotEmpty(officialIds)){
            return;
        }
        try {
            JSONObject json = new JSONObject();
            ApiEndpoints.signJson(json);
            json.put("official_ids", new JSONArray(officialIds));
            json.put("page", page);
            ApiEndpoints.signJson(json);
            // Unlike the other two requests, this one goes to mpHost with an inline path, and the
            // body carries official_ids as a JSON array plus the page number.
            String url = ApiEndpoints.Hosts.mpHost+"/api/content/latest?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(json.toString()).build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
