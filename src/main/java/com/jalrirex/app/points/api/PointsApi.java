/*
 * Sends the two points callback requests to the API host. Each request method builds a JSON body
 * and passes it through ApiEndpoints.signJson. It then appends that body's signature as the query
 * string and posts the same body as JSON with a 30-second read timeout, handing the response to
 * the caller's callback.
 */
package com.jalrirex.app.points.api;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

public class PointsApi {
    public static PointsApi instance;

    private PointsApi() {
    }

    /**
     * Checks for an instance both before and inside the class lock, so a thread that waited on the
     * lock reuses the instance created meanwhile.
     */
    public static PointsApi getInstance() {
        if (!ObjectUtils.isNotEmpty(instance)) {
            synchronized (PointsApi.class) {
                if (!ObjectUtils.isNotEmpty(instance)) {
                    instance = new PointsApi();
                }
            }
        }
        return instance;
    }

    public void postShare(String url, JsonCallback<ObjResult> callback) {
        try {
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("url", url);
            // Signing must come before the signature and the body text are taken, so the query
            // string and the posted content describe the same JSON.
            ApiEndpoints.signJson(bodyJson);
            String callbackUrl = ApiEndpoints.Hosts.apiHost + "/api/2/modulecallback/share?" + ApiEndpoints.getSignature(bodyJson);
            OkHttpUtils.postString().url(callbackUrl).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType())
                    .content(bodyJson.toString()).build().readTimeOut(30000).execute(callback);
        } catch (Exception e) {
            // An exception thrown while building the request is only printed, and the callback is
            // never invoked.
            e.printStackTrace();
        }
    }

    public void postUseCandoService(JsonCallback<ObjResult> callback) {
        try {
            JSONObject bodyJson = new JSONObject();
            ApiEndpoints.signJson(bodyJson);
            String url = ApiEndpoints.Hosts.apiHost + "/api/2/modulecallback/useCandoService?" +
                    ApiEndpoints.getSignature(bodyJson);

            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType())
                    .content(bodyJson.toString()).build().readTimeOut(30000).execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
