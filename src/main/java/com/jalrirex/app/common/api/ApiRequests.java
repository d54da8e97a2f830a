/*
 * Builds and sends the app's content requests through OkHttpUtils, and each method hands its own
 * JsonCallback to execute so the result arrives later through that callback. Two request shapes
 * recur. GET calls put their parameters in the URL path, pass the URL through
 * ApiEndpoints.appendVersionParam and send the common headers. POST calls fill a JSONObject, run
 * signJson on it, put getSignature's output into the query string and post the same object as the
 * JSON body. The class keeps no state besides its shared instance, so calls do not depend on each
 * other. Errors raised while building a request are printed, and only getWebInfo passes them on to
 * its callback.
 */
package com.jalrirex.app.common.api;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.model.WebInfo;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import core.util.base.ObjectUtils;
import core.util.base.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * API请求类
 */
public class ApiRequests {
    /**
     * Shared instance, left null until getInstance creates it on the first call.
     */
    public static ApiRequests instance;

    /**
     * Private, so getInstance is the only way to obtain an object of this class.
     */
    private ApiRequests() {
    }

    // 单例模式
    public static ApiRequests getInstance() {
        // Created lazily; every later call returns the same object.
        if (instance == null) {
            instance = new ApiRequests();
        }
        return instance;
    }

    /*----------------- 列表相关 -----------------*/

    /**
     * 获取栏目列表
     *
     * @param column   栏目ID
     * @param pageNo   页码
     * @param callback 回调
     */
    public void getColumnList(String column, int pageNo, JsonCallback<SingleResult<ConListData>> callback) {
        // URL example: column "news" and pageNo 2 give baseHost + indexPath + "/news/2.html", with
        // the version parameter added after that; no page size is sent, so the server applies its
        // own.
        try {
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.indexPath + "/"
                    + column + "/" + pageNo + ".html";
            // The version parameter is appended last, after the whole path is built, so that it
            // ends up in the query of the final URL.
            url = ApiEndpoints.appendVersionParam(url);
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            // Failures while building or dispatching the request are only printed; the callback
            // gets neither onResponse nor onError.
            e.printStackTrace();
        }
    }

    /*----------------- 内容详情 -----------------*/

    /**
     * 获取内容详情
     *
     * @param source   内容源
     * @param type     内容类型
     * @param publist  栏目ID
     * @param id       内容ID
     * @param callback 回调
     */
    public void getContentDetail(String publist, String type, String source, String id, JsonCallback<SingleResult<ContentStruct>> callback) {
        // The path is built from source and id, for example "a" and "100" give showPath +
        // "/a-100.html". This call sits outside the try, so anything appendVersionParam throws
        // reaches the caller instead of being printed.
        String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.baseHost + ApiEndpoints.showPath + "/"
                + source + "-" + id + ".html");

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取频道列表
     *
     * @param channelId 频道ID
     * @param catId     分类ID
     * @param pageNo    页码
     * @param callback  回调
     */
    public void getChannelList(String channelId, String catId, int pageNo, JsonCallback<SingleResult<ConListData>> callback) {
        try {
            String url;
            // A non-empty catId adds "?id=" to the path, for example channel "c1", page 3 and
            // catId "7" give "/c1/3?id=7"; an empty or null catId sends "/c1/3" with no query.
            if (ObjectUtils.isNotEmpty(catId)) {
                url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.channelPath + "/"
                        + channelId + "/" + pageNo + "?id=" + catId;
            } else {
                url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.channelPath + "/"
                        + channelId + "/" + pageNo;
            }
            url = ApiEndpoints.appendVersionParam(url);
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分页的栏目列表
     *
     * @param column   栏目ID
     * @param pageNo   页码
     * @param pageSize 页面大小
     * @param callback 回调
     */
    public void getColumnListPaged(String column, int pageNo, int pageSize, JsonCallback<SingleResult<ConListData>> callback) {
        try {
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.indexPath + "/"
                    + column + "/" + pageNo + ".html";
            // The page size is added as the first query parameter before appendVersionParam runs,
            // so that method receives a URL that already has a "?"; for example "news", 2 and 20
            // give "/news/2.html?pagesize=20".
            url += "?pagesize=" + pageSize;
            url = ApiEndpoints.appendVersionParam(url);
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取专题列表
     *
     * @param channelId   频道ID
     * @param specialId   专题ID
     * @param specialName 专题名
     * @param pageNo      页码
     * @param callback    回调
     */
    public void getSpecialList(String channelId, String specialId, String specialName, int pageNo, JsonCallback<SingleResult<ConListData>> callback) {
        try {
            // specialId, specialName and pageNo become three path segments, for example "9",
            // "topic" and 1 give videoListsPath + "/9/topic/1.html"; specialName is inserted
            // exactly as given.
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.videoListsPath + "/"
                    + specialId + "/" + specialName + "/" + pageNo + ".html";
            url = ApiEndpoints.appendVersionParam(url);
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取内容详情
     *
     * @param type     内容类型
     * @param publist  栏目ID
     * @param id       内容ID
     * @param callback 回调
     */
    public void getContentDetailByIds(String type, String publist, String id, JsonCallback<SingleResult<ContentStruct>> callback) {
        // The same show URL as getContentDetail, here built from publist and id, for example "5"
        // and "100" give "/5-100.html".
        String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.baseHost + ApiEndpoints.showPath + "/"
                + publist + "-" + id + ".html");

        try {
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*----------------- 导航相关 -----------------*/

    /**
     * 获取导航菜单
     */
    public void getMenus(JsonCallback<ListResult<Block.MenusEntity>> callback) {
        // The body starts empty, so the only fields posted are whatever signJson adds; the request
        // goes to configHost rather than baseHost.
        JSONObject json = new JSONObject();
        try {
            // signJson must run before getSignature and toString, because both the query string
            // and the posted body are taken from the object in the state signJson leaves it.
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.configHost + ApiEndpoints.configIndexIconPath + "?"
                    + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*----------------- 相关推荐 -----------------*/

    /**
     * 根据ID获取相关内容
     *
     * @param source   来源
     * @param catid    栏目ID
     * @param id       ID
     * @param lk       _lk
     * @param callback 回调
     */
    public void getContentById(String source, String catid, String id, String lk, JsonCallback<SingleResult<ContentListResult>> callback) {
        JSONObject json = new JSONObject();
        try {
            // catid, id, _lk and source all go into the signed body, so they must be added before
            // signJson runs.
            json.put("catid", catid);
            json.put("id", id);
            json.put("_lk", lk);
            json.put("source", source);

            ApiEndpoints.signJson(json);
            // The response is parsed as a ContentListResult by the JsonCallback supplied by the
            // caller.
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.indexRelationPath + "?"
                    + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*----------------- 其他相关 -----------------*/

    /**
     * 获取WebView信息
     * 一个参数时按栏目ID请求，两个参数时按栏目ID和内容ID请求
     */
    public void getWebInfo(JsonCallback<SingleResult<WebInfo>> callback, Object... params) {
        JSONObject json = new JSONObject();
        try {
            // The number of varargs decides the request. One argument posts a signed body with
            // catid, two arguments issue a GET for a show page, and any other count sends nothing
            // and never calls the callback.
            if (params.length == 1) {
                json.put("catid", params[0]);
                ApiEndpoints.signJson(json);
                String sign = ApiEndpoints.getSignature(json);
                String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.categoryShowPath + "?" + sign;
                OkHttpUtils.postString()
                        .url(url)
                        .headers(ApiEndpoints.getHeaders())
                        .mediaType(ApiEndpoints.getJsonMediaType())
                        .content(json.toString())
                        .build()
                        .execute(callback);
            } else if (params.length == 2) {
                // Both values are cast to String, so a non-String argument throws
                // ClassCastException, which the catch below passes to onError.
                String catid = params.length >= 1 ? (String) params[0] : "";
                String id = params.length >= 2 ? (String) params[1] : "";

                // Example: "5" and "9" give baseHost + showPath + "/5-9", then the version
                // parameter; this path has no ".html" suffix.
                String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.showPath + "/"
                        + catid + "-" + id;
                url = ApiEndpoints.appendVersionParam(url);
                OkHttpUtils.get()
                        .url(url)
                        .headers(ApiEndpoints.getCommonHeaders())
                        .build()
                        .execute(callback);
            }
        } catch (Exception e) {
            // Logs the base host together with the failure before the error is reported.
            Logger.debug("3333" + ApiEndpoints.Hosts.baseHost);
            e.printStackTrace();
            // Unlike the other methods here, a failure is passed to the callback, with a null
            // call, so the caller can react to it.
            callback.onError(null, e);
        }
    }

    /**
     * 取消内容收藏
     *
     * @param auth       认证
     * @param favoriteId 收藏ID
     * @param source     来源
     * @param callback   回调
     */
    public void cancelFavorite(String auth, String favoriteId, String source, JsonCallback<SingleResult<String>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("auth", auth);
            // The favourite ID is sent under the key "id" and posted to favoriteListPath.
            json.put("id", favoriteId);
            json.put("source", source);

            ApiEndpoints.signJson(json);
            // Like the other signed POSTs, the signature is joined to the path with "?".
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.favoriteListPath + "?"
                    + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加内容收藏
     *
     * @param catid    栏目ID
     * @param id       内容ID
     * @param auth     认证
     * @param source   来源
     * @param callback 回调
     */
    public void addFavorite(String catid, String id, String auth, String source,
                            JsonCallback<SingleResult<FavAddResult>> callback) {
        // catid, id, auth and source are all signed together; the response is parsed as a
        // FavAddResult.
        JSONObject json = new JSONObject();
        try {
            json.put("catid", catid);
            json.put("id", id);
            json.put("auth", auth);
            json.put("source", source);

            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.addFavoritePath + "?"
                    + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取区域列表
     *
     * @param areaCode 区域代码
     * @param pageSize 页面大小
     * @param pageNo   页码
     * @param callback 回调
     */
    public void getAreaList(String areaCode, int pageSize, int pageNo,
                            JsonCallback<SingleResult<ConListData>> callback) {
        JSONObject json = new JSONObject();
        try {
            // pageSize and pageNo are stored as JSON numbers, not strings, in the signed body.
            json.put("area_code", areaCode);
            json.put("pagesize", pageSize);
            json.put("page", pageNo);

            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.indexRelationListPath + "?"
                    + ApiEndpoints.getSignature(json);

            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索内容
     *
     * @param keyword  关键词
     * @param sort     排序
     * @param pageNo   页码
     * @param pageSize 页面大小
     * @param source   来源
     * @param callback 回调
     */
    public void searchContent(String keyword, String sort, int pageNo, int pageSize, String source,
                              JsonCallback<SingleResult<ContentListResult>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("q", keyword);
            json.put("s_order", sort);
            json.put("page", pageNo);
            json.put("pagesize", pageSize);

            // The body carries field: ["official_name"], which is the only difference from
            // searchContentList's request.
            String[] field = new String[1];
            field[0] = "official_name";
            json.put("field", new JSONArray(field));

            ApiEndpoints.signJson(json);
            // The signature is joined with "&" rather than the "?" used by the other POSTs, so it
            // is added after whatever query searchInitPath already ends with.
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.searchInitPath + "&"
                    + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索内容（不限定字段）
     *
     * @param keyword  关键词
     * @param sort     排序
     * @param pageNo   页码
     * @param pageSize 页面大小
     * @param source   来源
     * @param callback 回调
     */
    public void searchContentList(String keyword, String sort, int pageNo, int pageSize, String source,
                                  JsonCallback<SingleResult<ContentListResult>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("q", keyword);
            json.put("s_order", sort);
            json.put("page", pageNo);
            json.put("pagesize", pageSize);

            ApiEndpoints.signJson(json);
            // Same endpoint and joining as searchContent, but without the "field" array in the
            // body.
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.searchInitPath + "&"
                    + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取带分页的栏目列表（每页30条）
     *
     * @param column   栏目ID
     * @param pageNo   页码
     * @param callback 回调
     */
    public void getColumnListDefault(String column, int pageNo, JsonCallback<SingleResult<ConListData>> callback) {
        try {
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.indexPath + "/"
                    + column + "/" + pageNo + ".html";
            // Page size fixed at 30, for example "news" and 1 give "/news/1.html?pagesize=30"
            // before the version parameter is added.
            url += "?pagesize=30";
            url = ApiEndpoints.appendVersionParam(url);
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取带分页的栏目列表（指定pageSize）
     *
     * @param column   栏目ID
     * @param pageNo   页码
     * @param pageSize 页面大小，大于0时生效
     * @param tag      未使用
     * @param callback 回调
     */
    public void getColumnListWithSize(String column, int pageNo, int pageSize, String tag, JsonCallback<SingleResult<ConListData>> callback) {
        try {
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.indexPath + "/"
                    + column + "/" + pageNo + ".html";
            // A pageSize of zero or less leaves out the pagesize query, so the request matches
            // getColumnList.
            if (pageSize > 0) {
                url += "?pagesize=" + pageSize;
            }
            url = ApiEndpoints.appendVersionParam(url);
            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
