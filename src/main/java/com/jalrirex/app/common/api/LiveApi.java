/*
 * Sends live-stream, playback-URL, replay-list and programme-guide requests for the player. Every
 * method except getContentForVideo posts a signed JSON body: the fields go into a JSONObject,
 * signJson runs on it, getSignature's output is put in the query string, and the object is posted
 * with getHeaders and the JSON media type. getContentForVideo instead issues a versioned GET to
 * either a given video URL or a show-page URL. Results reach the caller only through the
 * JsonCallback passed in; exceptions raised while building a request are printed and the callback
 * is not called.
 */
package com.jalrirex.app.common.api;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.CateListStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.LiveListStruct;
import com.jalrirex.app.common.model.NewPlayUrl;
import com.jalrirex.app.common.model.PlayBillListStruct;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import core.util.base.ObjectUtils;
import core.util.base.Logger;

import org.json.JSONObject;

/**
 * 直播相关api
 */
public class LiveApi extends BaseApi {
    /**
     * Shared instance, assigned inside the synchronized block of getInstance.
     */
    public static LiveApi instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private LiveApi() {
    }

    /**
     * Checks once without the lock for the fast path, then again under the class lock so two
     * threads arriving together do not both create an instance.
     */
    public static LiveApi getInstance() {
        if (ObjectUtils.isNotEmpty(instance)) {
            return instance;
        } else {
            synchronized (LiveApi.class) {
                //取得所在的锁，防止其他线程进入
                if (ObjectUtils.isNotEmpty(instance)) {
                    return instance;
                } else {
                    instance = new LiveApi();
                }
            }
            return instance;
        }
    }


    /**
     * 获取直播播放地址
     *
     * @param callback
     * @param dataObjs [0] 直播地址
     */
    public void getLivePlayUrl(JsonCallback<SingleResult<NewPlayUrl>> callback, Object... dataObjs) {
        // dataObjs must hold at least one element; with none, indexing throws, the exception is
        // printed and no request is sent. type is always sent as 0 here, whereas getHfPlayUrl
        // takes the type from the caller.
        JSONObject json = new JSONObject();
        try {
            json.put("liveurl", dataObjs[0]);
            json.put("type", 0);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.PlayUrlPaths.liveUrlPath + "?" + ApiEndpoints.getSignature(json);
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
     * 非直播内容获取播放地址
     *
     * @param callback
     * @param video_url
     */
    public void getVideoPlayUrl(JsonCallback<SingleResult<NewPlayUrl>> callback, String video_url) {
        JSONObject json = new JSONObject();
        try {
            // The video URL is the only field in the body before signing.
            json.put("videourl", video_url);

            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.PlayUrlPaths.videoUrlPath + "?" + ApiEndpoints.getSignature(json);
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
     * 获取hf视频播放地址
     *
     * @param callback
     * @param dataObjs [0] hfurl [1] type
     */
    public void getHfPlayUrl(JsonCallback<SingleResult<NewPlayUrl>> callback, Object... dataObjs) {
        JSONObject json = new JSONObject();
        try {
            // Needs two varargs, hfurl then type; with fewer, the index error is caught and
            // printed and the callback is never called.
            json.put("hfurl", dataObjs[0]);
            json.put("type",dataObjs[1]);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.PlayUrlPaths.hfUrlPath + "?" + ApiEndpoints.getSignature(json);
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
     * 新闻直播-回看列表
     *
     * @param callback
     */
    public void getCateList(JsonCallback<SingleResult<CateListStruct>> callback,String catid,int pagesize,int page,String order,String _lk) {
        JSONObject json = new JSONObject();
        try {
            // All five paging and ordering values are put in before signJson so that they are
            // covered by the signature.
            json.put("catid",catid);
            json.put("pagesize", pagesize);
            json.put("page", page);
            json.put("order", order);
            json.put("_lk", _lk);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.indexCategoriesPath + "?" + ApiEndpoints.getSignature(json);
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

    public void getLiveList(JsonCallback<SingleResult<LiveListStruct>> callback, String source, String catid, String subcatids, String tag) {
        JSONObject json = new JSONObject();
        try {
            json.put("catid", catid);
            // subcatids is sent only when it is non-empty, so an empty value and a missing value
            // produce the same body.
            if (ObjectUtils.isNotEmpty(subcatids)) json.put("subcatids", subcatids);

            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.livePlayPath + "?" + ApiEndpoints.getSignature(json);
            // The tag joins catid, the caller's tag and a fixed suffix, for example
            // "12_home_getZBContentList", so a caller can cancel this request by that tag.
            OkHttpUtils.postString().url(url)
                    .tag(catid + "_" + tag + "_getZBContentList")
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
     * 根据视频地址获取内容详情，地址为空时按栏目和内容ID请求
     */
    public void getContentForVideo(String source, String video_url, String publist, String id,JsonCallback<SingleResult<ContentStruct>> callback) {
        // An empty or null video_url builds showPath + "/publist-id.html", for example "5" and "9"
        // give "/5-9.html"; otherwise video_url itself is requested.
        String  url = !ObjectUtils.isNotEmpty(video_url)?ApiEndpoints.Hosts.baseHost + ApiEndpoints.showPath + "/" + publist + "-" + id + ".html":video_url;
        // The version parameter is appended in both cases. This runs outside the try, so anything
        // it throws reaches the caller.
        url = ApiEndpoints.appendVersionParam(url);
        try {
            OkHttpUtils.get()
                    .headers(ApiEndpoints.getCommonHeaders())
                    .url(url).build().execute(callback);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("e==" + e.getMessage());
        }

    }


    public void getPlayBillById(String id, JsonCallback<SingleResult<PlayBillListStruct>> callback) {
        JSONObject json = new JSONObject();
        try {
            // The playbill id is the only field sent before signing.
            json.put("playbillid", id);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.playbillPath + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString().url(url)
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
     * view层使用的节目单
     * @param source
     * @param id
     * @param callback
     */
    public void getPlayBillWithId(String source, String id, JsonCallback<SingleResult<PlayBillListStruct>> callback) {
        JSONObject json = new JSONObject();
        try {
            // Builds the same request as getPlayBillById, with the same body, endpoint and
            // headers.
            json.put("playbillid", id);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.playbillPath + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
