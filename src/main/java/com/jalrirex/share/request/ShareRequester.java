/*
 * Lazily created singleton that reports a share back to the server. requestShareCallback puts the
 * shared url into a JSON object and passes it to ApiEndpoints for signing. It appends the returned
 * signature as the query string of the base host's sharecallback path and posts the JSON text with
 * the API headers through OkHttpUtils, which delivers the response to the given JsonCallback. An
 * exception thrown before execute is printed and swallowed, so the callback is then never called.
 */
package com.jalrirex.share.request;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

public class ShareRequester {

    public static ShareRequester instance;

    private ShareRequester(){

    }

    /**
     * Creates the instance on the first call. It checks again inside the class lock so concurrent
     * first calls build only one instance.
     */
    public static ShareRequester getInstance(){
        if(!ObjectUtils.isNotEmpty(instance)){
            synchronized (ShareRequester.class){
                if(!ObjectUtils.isNotEmpty(instance)){
                    instance = new ShareRequester();
                }
            }
        }
        return instance;
    }

    /**
     * 请求分享回调值
     */
    public void requestShareCallback(String url, JsonCallback<SingleResult<ConListData>> callback)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url",url);
            ApiEndpoints.signJson(jsonObject);
            String signature = ApiEndpoints.getSignature(jsonObject);
            // The url parameter is reused as the request address; the shared url travels only in
            // the JSON body.
            url = ApiEndpoints.Hosts.baseHost + "/mobile/index/sharecallback?" + signature;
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
}
