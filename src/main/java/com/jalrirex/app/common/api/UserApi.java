/*
 * Wraps the user-related server calls for subscriptions, follows, favorites, addresses, profiles
 * and user lists. Each request is sent through OkHttpUtils, and its result goes to the caller's
 * JsonCallback. The requests that use getHeaders send a signed JSON body carrying an auth field.
 * The user-path requests on apiHost use getCommonHeaders, and several of them sign an object
 * holding no caller data, with the user id and page placed in the URL path instead. Exceptions
 * caught inside the try blocks are only printed, so the callback hears nothing in that case. The
 * lazily created single instance keeps no state between calls.
 */
package com.jalrirex.app.common.api;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.FollowEntity;
import com.jalrirex.app.common.model.MyAttention;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.UserSession;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserApi {
    private UserApi() {}

    public static UserApi instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * 获取作者订阅
     */
    public void getAttentionList(String userId, int page, int pageSize, JsonCallback<SingleResult<MyAttention>> callback){
        JSONObject j = new JSONObject();
        try {
            // page and pagesize go into the signed body as JSON numbers, and the caller's userId
            // is sent as auth rather than the session value.
            j.put("page",page);
            j.put("pagesize",pageSize);
            j.put("auth",userId);
            ApiEndpoints.signJson(j);
            // Posted to baseHost plus myFollowPath, with the signature as the whole query string.
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.myFollowPath+"?"+ ApiEndpoints.getSignature(j);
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
     * 获取用户地址列表
     */
    public void getUserAddresses(String clientId, String userId, JsonCallback<ListResult<UserAddress>> callback){
        JSONObject j = new JSONObject();
        try {
            // client and auth both come from the caller. This is the only request here that sends
            // getHeaders to apiHost.
            j.put("client", clientId);
            j.put("auth",userId);
            ApiEndpoints.signJson(j);
            String url = ApiEndpoints.Hosts.apiHost + ApiEndpoints.addressListPath+"?"+ ApiEndpoints.getSignature(j);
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
     * 进行订阅或取消订阅
     */
    public void followCategoryAct(String categoryId, String action, JsonCallback<SingleResult<FollowEntity>> callback){
        JSONObject j = new JSONObject();
        try {
            // auth is taken from the session and action is passed through unchanged as act.
            // unfollow uses the same endpoint with act fixed to "unfollow".
            j.put("auth",UserSession.getAuth());
            j.put("catid",categoryId);
            j.put("act",action);
            ApiEndpoints.signJson(j);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.followPath+"?"+ ApiEndpoints.getSignature(j);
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
     * 获取收藏列表
     */
    public void getContentList(String userId, int page, int pageSize, JsonCallback<SingleResult<ContentListResult>> callback){
        JSONObject j = new JSONObject();
        try {
            // Same body and host as getAttentionList, but posted to favoritePath.
            j.put("page",page);
            j.put("pagesize",pageSize);
            j.put("auth",userId);
            ApiEndpoints.signJson(j);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.favoritePath+"?"+ ApiEndpoints.getSignature(j);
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
     * 关注作者用户
     */
    public void followUser(String userId, JsonCallback callback) {
        JSONObject j = new JSONObject();
        try {
            // Nothing from the caller is put into j before signing, so the target user appears
            // only in the path.
            ApiEndpoints.signJson(j);
            // For userId "42", the URL is apiHost + userFollowPath + "42?" followed by the
            // signature. The id is joined directly after the path.
            String url = ApiEndpoints.Hosts.apiHost + ApiEndpoints.userFollowPath + userId +"?"+ ApiEndpoints.getSignature(j);
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(j.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消关注作者用户
     */
    public void unfollowUser(String userId, JsonCallback callback) {
        JSONObject j = new JSONObject();
        try {
            ApiEndpoints.signJson(j);
            // Same shape as followUser but on the unfollow path. userId is likewise appended
            // without encoding and is not part of the signed body.
            String url = ApiEndpoints.Hosts.apiHost + ApiEndpoints.userUnfollowPath + userId +"?"+ ApiEndpoints.getSignature(j);
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(j.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订阅作者用户
     */
    public void unfollow(String userId, String itemId, JsonCallback<SingleResult<String>> callback){
        JSONObject j = new JSONObject();
        try {
            // Unlike followCategoryAct, auth here is the caller's userId, not the session value,
            // and act is always "unfollow".
            j.put("auth",userId);
            j.put("catid",itemId);
            j.put("act","unfollow");
            ApiEndpoints.signJson(j);
            String url = ApiEndpoints.Hosts.baseHost +ApiEndpoints.followPath+"?"+ApiEndpoints.getSignature(j);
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
     * 按id提交条目操作
     */
    public void postItemAction(String auth, String id, JsonCallback<SingleResult<String>> callback){
        JSONObject j = new JSONObject();
        try {
            // Both auth and id come from the caller and are part of the signed body.
            j.put("auth",auth);
            j.put("id",id);
            ApiEndpoints.signJson(j);
            String url = ApiEndpoints.Hosts.baseHost +ApiEndpoints.itemActionPath+"?"+ApiEndpoints.getSignature(j);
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
     * 查询栏目订阅状态（仅登录时请求）
     */
    public void followCategory(String catId, JsonCallback<SingleResult<FollowEntity>> callback) {
        // When no user is logged in, the method returns without sending anything and the callback
        // is never invoked.
        if (UserSession.isLogin()) {
            JSONObject j = new JSONObject();
            try {
                j.put("auth", UserSession.getAuth());
                j.put("catid", catId);
                ApiEndpoints.signJson(j);
                // Posted to baseHost plus isFollowPath, with the session auth and catid in the
                // signed body.
                String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.isFollowPath + "?" + ApiEndpoints.getSignature(j);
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
    }

    /**
     * 用户个人信息详情
     */
    public void getUserDetail(String userId, JsonCallback callback) {
        // The URL is built outside the try block, so an exception from appendVersionParam reaches
        // the caller instead of being printed. userId is joined directly after userIndexPath, and
        // the version parameter is added after it.
        String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.apiHost + ApiEndpoints.userIndexPath + userId);
        try {
            OkHttpUtils.get().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户粉丝列表
     */
    public void getFansList(String userId, int page, final JsonCallback callback) {
        JSONObject j = new JSONObject();
        try {
            ApiEndpoints.signJson(j);
            // The path ends in userId then page. For example, userId "42" and page 1 give
            // userFansPath + "42/1?" followed by the signature. Neither value is part of the
            // signed body.
            String url = ApiEndpoints.Hosts.apiHost + ApiEndpoints.userFansPath + userId + "/" + page +"?"+ ApiEndpoints.getSignature(j);
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(j.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户关注列表
     */
    public void getFollowersList(String userId, int page, JsonCallback callback) {
        JSONObject j = new JSONObject();
        try {
            ApiEndpoints.signJson(j);
            // Same layout as getFansList but under userFollowersPath, e.g. userId "42", page
            // 1 gives userFollowersPath + "42/1?" plus the signature.
            String url = ApiEndpoints.Hosts.apiHost + ApiEndpoints.userFollowersPath + userId + "/" + page +"?"+ ApiEndpoints.getSignature(j);
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(j.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐用户
     */
    public void getAllVerifiedUsers(JsonCallback callback) {
        try {
            // A plain GET with no body and no signature; only the version parameter is added to
            // the path.
            String url = ApiEndpoints.Hosts.apiHost + ApiEndpoints.allVerifiedUsersPath;
            url = ApiEndpoints.appendVersionParam(url);
            OkHttpUtils.get().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询用户列表
     */
    public void queryUsersByIds(List userIds, JsonCallback callback) {
        JSONObject j = new JSONObject();
        try {
            // The list becomes a JSON array under userids. For example, a list of 3 and 7 gives
            // {"userids":[3,7]} before signing.
            j.put("userids", new JSONArray(userIds));
            ApiEndpoints.signJson(j);
            // The signature covers the userids array, unlike the follow and fans requests, which
            // carry their ids in the path.
            String url = ApiEndpoints.Hosts.apiHost + ApiEndpoints.userListsPath +"?"+ ApiEndpoints.getSignature(j);
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(j.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
