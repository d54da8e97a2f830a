/*
 * Sends the app's configuration and metadata requests through OkHttpUtils and hands each response
 * to the caller's JsonCallback. Each POST method builds a JSON body and passes it to
 * ApiEndpoints.signJson. It then appends ApiEndpoints.getSignature of that same object as the URL
 * query and sends the object's string form as the JSON body. The GET methods only add the version
 * parameter to a fixed URL and send no body. The single instance is created on the first
 * getInstance call and has no instance fields, so requests can be made in any order.
 */
package com.jalrirex.app.common.api;

import android.content.Context;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.AppDetailsInfor;
import com.jalrirex.app.common.model.AppUpdateInfor;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.model.GovAreaBean;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.model.TempAndLimit;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.UserSession;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

public class AppInfoApi {
    private AppInfoApi() {}

    public static AppInfoApi instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppInfoApi getInstance() {
        if (instance == null) {
            instance = new AppInfoApi();
        }
        return instance;
    }


    /**
     * 逆地址编码获取当前省市区Code
     */
    public void reverseGeocode(String longitude,String latitud, JsonCallback<SingleResult<GovAreaBean>> callback){
        JSONObject j = new JSONObject();
        try {
            // Coordinates go into the body as JSON numbers. A null or non-numeric string throws
            // here; the catch logs it and reports it through the callback's onError, and no
            // request is sent.
            j.put("longitude", Double.parseDouble(longitude));
            j.put("latitude", Double.parseDouble(latitud));
            // signJson runs before the signature is taken and before j.toString(), so the query
            // signature and the sent body come from the same state of j.
            ApiEndpoints.signJson(j);
            String sig = ApiEndpoints.getSignature(j);
            // Unlike the other POST methods, the path here is a literal, and the signature string
            // follows the '?' directly.
            String url = ApiEndpoints.Hosts.configHost + "/api/geo/coder?"+sig;
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(j.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            // Failures are logged and passed to the callback's onError with a null call object.
            e.printStackTrace();
            callback.onError(null, e);
        }
    }


    /**
     * 获取温度和限制数据
     */
    public void getTempAndLimit(JsonCallback<SingleResult<TempAndLimit>> callback){
        JSONObject j = new JSONObject();
        try {
            // The auth value comes from the current UserSession, not from the caller.
            j.put("auth",UserSession.getAuth());
            ApiEndpoints.signJson(j);
            String url = ApiEndpoints.Hosts.configHost + ApiEndpoints.thirdPartTqXhPath+"?"+ApiEndpoints.getSignature(j);
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(j.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            // A failure here is only printed; unlike reverseGeocode, the callback gets no onError
            // call and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * 获取系统配置信息
     */
    public void getSystemInfo(JsonCallback<SingleResult<SystemInfo>> callback){
        JSONObject j = new JSONObject();
        try {
            j.put("auth",UserSession.getAuth());
            ApiEndpoints.signJson(j);
            // Same request shape as getTempAndLimit, but posted to configPath with the session
            // auth as the only caller-side field.
            String url = ApiEndpoints.Hosts.configHost + ApiEndpoints.configPath+"?"+ApiEndpoints.getSignature(j);
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(j.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 检测是否有App新版本更新
     */
    public void checkAppUpdate(Context context, JsonCallback<SingleResult<AppUpdateInfor>> callback){
        try {
            // No body and no signature: the URL is the fixed update address with ApiEndpoints'
            // version parameter added, and only the common headers go out.
            String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.appUpdateUrl);
            OkHttpUtils.get().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // As in reverseGeocode, the callback learns of the failure through onError with a null
            // call.
            callback.onError(null, e);
        }
    }

    /**
     * 获取App详情
     */
    public void getAppDetails(Context context, final JsonCallback<SingleResult<AppDetailsInfor>> callback){
        try {
            // Same GET shape as checkAppUpdate, aimed at the app detail address.
            String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.appDetailUrl);
            OkHttpUtils.get().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(null, e);
        }
    }


    /**
     * 获取子菜单
     */
    public void getChildrenMenus(String menuId, JsonCallback<SingleResult<ChildrenMenuList>> callback){
        JSONObject j = new JSONObject();
        try {
            // Only menu_id is sent, with no auth field, and this POST uses the common headers
            // instead of getHeaders.
            j.put("menu_id",menuId);
            ApiEndpoints.signJson(j);
            String url =ApiEndpoints.Hosts.configHost+ ApiEndpoints.menuTreePath+"?"+ApiEndpoints.getSignature(j);
            OkHttpUtils
                    .postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(j.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            // Failures are printed only, and the callback is not notified.
            e.printStackTrace();
        }
    }


}
