/*
 * Issues the government-affairs network requests through OkHttpUtils, delivering each response to
 * the caller's JsonCallback. GET requests build a path under govHost, append a version parameter
 * and send the common headers. POST requests put their parameters in a JSON object and sign it.
 * The signature goes in the query string, and the JSON is sent as the body with the JSON media
 * type. Exceptions caught while building or sending a request are printed and not rethrown.
 */
package com.jalrirex.gov.repository;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.ApiEndpoints.Hosts;
import com.jalrirex.gov.model.GovAffairCategoryBean;
import com.jalrirex.gov.model.GovAffairContentListDataBean;
import com.jalrirex.gov.model.GovAffairNoticeBean;
import com.jalrirex.gov.model.GovAffairStatusBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:    政务接口
 */

public class GovAffairApi {

    private static GovAffairApi instance;

    /**
     * Creates the shared instance on the first call; the class lock and the second null check keep
     * concurrent first callers from each constructing one.
     */
    public static GovAffairApi getInstance() {
        if (instance == null) {
            synchronized (GovAffairApi.class) {
                if (instance == null) {
                    instance = new GovAffairApi();
                }
            }
        }
        return instance;
    }

    public void loadCategories(String categoryId, JsonCallback<ListResult<GovAffairCategoryBean>> jsonCallback) {
        // categoryId is appended to the path as given, so "12" requests govHost + "/category/12".
        String url = Hosts.govHost + "/category/" + categoryId;
        String requestUrl = ApiEndpoints.appendVersionParam(url);

        try {
            OkHttpUtils.get()
                    .url(requestUrl)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queryStatus(String orderCode, JsonCallback<SingleResult<GovAffairStatusBean>> jsonCallback) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("orderCode", orderCode);
            // Signing happens before both the signature query string and the body are built, so
            // both come from the signed object.
            ApiEndpoints.signJson(paramJson);
            String requestUrl = Hosts.govHost + "/banshizhinan/query?" + ApiEndpoints.getSignature(paramJson);

            OkHttpUtils.postString()
                    .url(requestUrl)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(paramJson.toString())
                    .build()
                    .execute(jsonCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadContentList(String categoryId, String page, JsonCallback<SingleResult<GovAffairContentListDataBean>> jsonCallback) {
        // Both categoryId and page are inserted into the path as given, and the path ends in
        // ".html".
        String url = Hosts.govHost + "/list/" + "/" + categoryId + "/" + page + ".html";
        url = ApiEndpoints.appendVersionParam(url);

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadNotices(JsonCallback<SingleResult<GovAffairNoticeBean>> jsonCallback) {
        // Takes no arguments; the path is fixed.
        String url = Hosts.govHost + "/page/10";
        url = ApiEndpoints.appendVersionParam(url);

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadChildMenus(String menuId, JsonCallback<SingleResult<ChildrenMenuList>> jsonCallback) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("menu_id", menuId);
            ApiEndpoints.signJson(paramJson);
            // Unlike the other methods, this sends to configHost with the menu tree path, not to
            // govHost.
            String requestUrl = Hosts.configHost + ApiEndpoints.menuTreePath + "?" + ApiEndpoints.getSignature(paramJson);

            OkHttpUtils.postString()
                    .url(requestUrl)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(paramJson.toString())
                    .build()
                    .execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
