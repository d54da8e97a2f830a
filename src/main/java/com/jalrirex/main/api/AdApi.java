/*
 * Builds an ad request from the base host, the ads path and an ad code, adds the version
 * parameter, and sends it as a GET with the common headers; the result goes to the caller's
 * callback. Callers share one instance, created lazily on first use.
 */
package com.jalrirex.main.api;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

public class AdApi {
    private static AdApi instance;

    public static AdApi getInstance() {
        if (instance == null) {
            synchronized (AdApi.class) {
                if (instance == null) {
                    instance = new AdApi();
                }
            }
        }
        return instance;
    }


    /**
     * 获取广告
     */
    public void loadAd(String adCode, JsonCallback<SingleResult<AdBean>> dataCallback) {
        String uriAPI = ApiEndpoints.Hosts.baseHost + ApiEndpoints.adsPath;
        // If the joined host and path do not start with "http", no request is made and this method
        // never calls the callback.
        if (!uriAPI.startsWith("http") && !uriAPI.startsWith("https")) {
            return;
        }
        try {
            // The ad code becomes the last path segment. Example: with adCode "A1", ".../ads"
            // becomes ".../ads/A1" before the version parameter is added.
            uriAPI = uriAPI + "/" + adCode;
            uriAPI = ApiEndpoints.appendVersionParam(uriAPI);
            OkHttpUtils.get().url(uriAPI).headers(ApiEndpoints.getCommonHeaders()).build().execute(dataCallback);
        } catch (Exception e) {
            // Exceptions raised while building or sending are only printed, and this method does
            // not call the callback for them.
            e.printStackTrace();
        }
    }
}
