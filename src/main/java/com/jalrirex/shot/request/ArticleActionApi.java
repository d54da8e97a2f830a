/*
 * Sends channel follow requests: unfollow, follow-status check, follow, and listing followed
 * channels. Every method builds an empty JSON body and passes it to ApiEndpoints.signJson. It then
 * appends ApiEndpoints.getSignature of that same object as the query string on a cdnHost URL and
 * posts the body with the common headers. The JsonCallback receives the response asynchronously,
 * and the single shared instance holds no state of its own.
 */
package com.jalrirex.shot.request;

import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.shot.readilyshoot.ApiPaths;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

public class  ArticleActionApi {

    public static ArticleActionApi instance;

    private ArticleActionApi() {}

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static ArticleActionApi getInstance() {
        if (instance == null) {
            instance = new ArticleActionApi();
        }
        return instance;
    }

    /**
     * POST 带 id
     */
    public void unfollowChannel(String id, JsonCallback callback) {
        JSONObject json = new JSONObject();
        try {
            ApiEndpoints.signJson(json);
            // The id goes directly after the path and before the query, with no encoding applied,
            // so for id 42 the URL reads cdnHost + unfollowUrl + 42 + ? + signature.
            String url = ApiEndpoints.Hosts.cdnHost + ApiPaths.unfollowUrl + id + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            // A failure while building the request is only printed; execute is never reached, so
            // the callback is not handed to OkHttp and hears nothing.
            e.printStackTrace();
        }
    }

    public void getChannelFollowStatus(String id, JsonCallback callback) {
        JSONObject json = new JSONObject();
        try {
            ApiEndpoints.signJson(json);
            // Built the same way as the unfollow URL, only with followStatusUrl as the path before
            // the id.
            String url = ApiEndpoints.Hosts.cdnHost + ApiPaths.followStatusUrl + id + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void followChannel(String id, JsonCallback callback) {
        JSONObject json = new JSONObject();
        try {
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.cdnHost + ApiPaths.followUrl + id + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getFollowedChannels(JsonCallback callback) {
        JSONObject json = new JSONObject();
        try {
            ApiEndpoints.signJson(json);
            // No id is involved here: myFollowUrl is followed straight by the signature query.
            String url = ApiEndpoints.Hosts.cdnHost + ApiPaths.myFollowUrl + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
