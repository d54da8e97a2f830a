/*
 * Sends the login-related requests. Each method builds a JSONObject body and passes it to
 * ApiEndpoints.signJson. It then appends ApiEndpoints.getSignature of that same object as the URL
 * query string and posts the JSON text with OkHttpUtils, with the result going to the caller's
 * callback. The order matters: the body that is sent is the object after signJson has run on it,
 * and the query is computed from that same object. Methods that take credentials first combine
 * number and password into one auth value with SecTool.encode2. getInstance lazily creates the one
 * shared instance.
 */
package com.jalrirex.app.user.api;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.security.SecTool;
import com.jalrirex.app.user.constant.ApiPaths;
import com.jalrirex.app.user.model.LoginBackInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {

    public static UserApi instance;
    private UserApi(){

    }

    public static UserApi getInstance() {
        if(instance == null){
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * params[0] is used as the auth value; if no params are given, the index exception is caught
     * below and only printed, and the callback is never called.
     */
    public void verifyAuth(JsonCallback<SingleResult<LoginBackInfo>> callback, Object... params){

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("auth",params[0]);

            ApiEndpoints.signJson(jsonObject);

            String url = ApiEndpoints.Hosts.apiHost + ApiPaths.verifyLoginCodeUrl
                    + "?"+ApiEndpoints.getSignature(jsonObject);

            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public void loginWithCode(String number, String pwd, String code, String from, String openid, JsonCallback<SingleResult<UserInfo>> callback){

        String auth = SecTool.encode2(new String[]{number, pwd});

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("auth",auth);
            jsonObject.put("code",code);
            // openid and from are sent only when ObjectUtils reports both as non-empty; if either
            // is missing, neither goes into the body.
            if(ObjectUtils.isNotEmpty(openid) && ObjectUtils.isNotEmpty(from)) {
                jsonObject.put("openid", openid);
                jsonObject.put("from", from);
            }
            ApiEndpoints.signJson(jsonObject);
            String str = ApiEndpoints.getSignature(jsonObject);

            String url = ApiEndpoints.Hosts.apiHost + ApiPaths.loginUrl
                    + "?"+ str ;

            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据登录码登录
     */
    public void loginWithTypeCode(String number, String pwd, String type, String code, String from, String openid, JsonCallback<SingleResult<UserInfo>> callback){

        String auth = SecTool.encode2(new String[]{number, pwd});

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("auth",auth);
            jsonObject.put("code",code);
            // This differs from loginWithCode only by adding typeState and posting to
            // codeLoginUrl.
            jsonObject.put("typeState",type);
            if(ObjectUtils.isNotEmpty(openid) && ObjectUtils.isNotEmpty(from)) {
                jsonObject.put("openid", openid);
                jsonObject.put("from", from);
            }
            ApiEndpoints.signJson(jsonObject);
            String str = ApiEndpoints.getSignature(jsonObject);

            String url = ApiEndpoints.Hosts.apiHost + ApiPaths.codeLoginUrl
                    + "?"+ str ;

            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * params[0] is the auth value and params[1] becomes an extra path segment, e.g. "abc" gives
     * getLoginCodeUrl + "/abc?" followed by the signature, so both params must be present.
     */
    public void getLoginCode(JsonCallback<SingleResult<LoginBackInfo>> callback, Object... params){

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("auth",params[0]);

            ApiEndpoints.signJson(jsonObject);

            String url = ApiEndpoints.Hosts.apiHost + ApiPaths.getLoginCodeUrl
                    + "/"+params[1] +"?"+ApiEndpoints.getSignature(jsonObject);

            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Unlike the other methods, this one catches only JSONException, so other runtime exceptions
     * thrown while building the request reach the caller. It also uses the common headers rather
     * than getHeaders.
     */
    public void secLogin(String number, String pwd, JsonCallback<SingleResult<UserInfo>> callback){

        String auth = SecTool.encode2(new String[]{number, pwd});

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth", auth);
            ApiEndpoints.signJson(jsonObject);
            String sec = ApiEndpoints.getSignature(jsonObject);

            String url = ApiEndpoints.Hosts.apiHost + ApiPaths.secLoginUrl + "?" + sec;
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
