/*
 * Wraps the breaking-report endpoints under ApiEndpoints.Hosts.proxyHost. Each method builds one
 * request and hands it to OkHttpUtils together with the caller's JsonCallback, so results arrive
 * later through that callback instead of a return value. POST calls put their parameters in a JSON
 * body, sign that object, and then append ApiEndpoints.getSignature(...) of the same object to the
 * query. GET calls put raw values in the query and pass the URL through appendVersionParam. Errors
 * while building a request are printed and swallowed; of all the methods, only loadClassify
 * reports them to its callback.
 */
package app.breaking.api;

import android.graphics.BitmapFactory;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.tipster.model.ClassifyBean;
import com.jalrirex.app.common.model.tipster.model.TipsterCount;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 爆料API
 */
public class BreakingApi {
    /**
     * Starts null and is created on the first getInstance call. Because it is public, other code
     * can also read or replace it directly.
     */
    public static BreakingApi instance = null;
    private BreakingApi() {}

    /**
     * Every call after the first returns the same object, because the null check only constructs
     * an instance once.
     */
    public static BreakingApi getInstance() {
        if (instance == null) {
            instance = new BreakingApi();
        }
        return instance;
    }
    /**
     * 记录浏览
     *
     * @param id
     * @param callback
     */
    public void recordView(String id, JsonCallback<ObjResult> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("id",id);

            // Signing runs after every field has been put into the object. The same signed object
            // is then read by getSignature for the query and serialized as the body, so both see
            // identical content.
            ApiEndpoints.signJson(json);

            final StringBuilder sb = new StringBuilder();
            // The builder is empty, so insert(0, host) acts as an append. The URL becomes host,
            // then path, then "?", then whatever getSignature returns.
            sb.insert(0, ApiEndpoints.Hosts.proxyHost).append("/api/breaking/view?")
                    .append(ApiEndpoints.getSignature(json));
            // execute(callback) queues the call in OkHttpUtils and returns at once, so the outcome
            // is delivered only through the callback.
            OkHttpUtils.postString().url(sb.toString())
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception ex) {
            // A failure here, such as a JSONException from put, is only printed. The callback is
            // never invoked, so the caller gets no completion signal.
            ex.printStackTrace();
        }
    }
    /**
     * 点赞
     *
     * @param id
     * @param callback
     */
    public void like(String id, JsonCallback<ObjResult> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("id",id);

            // The request shape is identical to recordView, with the same single id field. Only
            // the endpoint path differs.
            ApiEndpoints.signJson(json);

            final StringBuilder sb = new StringBuilder();
            sb.insert(0, ApiEndpoints.Hosts.proxyHost).append("/api/breaking/zan?")
                    .append(ApiEndpoints.getSignature(json));
            OkHttpUtils.postString().url(sb.toString())
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 爆料
     *
     * @param title            标题
     * @param event_type       事件类型
     * @param event_describe   事件描述
     * @param address          事件发生地点
     * @param is_call_back     是否回电
     * @param is_contact_back  是否允许联系
     * @param formFileInfoList 文件
     */
    public void submitReport(String title, String event_type, String event_describe, String address,
          int is_call_back, int is_contact_back, List<FileItem> formFileInfoList,
          JsonCallback<SingleResult<TipsterListData>> callback) {
        // Unlike the other POST methods, this one uses a Gson JsonObject and
        // ApiEndpoints.signRequest rather than org.json and signJson.
        JsonObject param = new JsonObject();
        try {
            param.addProperty("title", title);
            param.addProperty("event_type", event_type);
            param.addProperty("event_describe", event_describe);
            param.addProperty("address", address);
            param.addProperty("is_call_back", is_call_back);
            param.addProperty("is_contact_back", is_contact_back);
            // The session auth value travels inside the signed body, not in a header.
            param.addProperty("auth", UserSession.getAuth());
            // When the list holds no items, the files key is left out. If every item is skipped by
            // the filetype check, an empty files array is still sent.
            if(ObjectUtils.isNotEmpty(formFileInfoList)) {
                JsonArray files = new JsonArray();
                for(FileItem fileItem : formFileInfoList) {
                    // Items with filetype -1 are dropped. For example, [itemA with filetype -1,
                    // itemB with filetype 0] yields a files array holding only itemB.
                    if(fileItem.getFiletype() == -1) {
                        continue;
                    }
                    JsonObject file = new JsonObject();
                    file.addProperty("filepath", fileItem.getFilepath());
                    file.addProperty("filesize", fileItem.getFilesize());
                    // Dimensions come from the local getImgurl path, not from filepath. A file
                    // that cannot be decoded reports width 0 and height 0.
                    int imgSize[] = readImageSize(fileItem.getImgurl());
                    file.addProperty("width", imgSize[0]);
                    file.addProperty("height", imgSize[1]);
                    files.add(file);
                }
                param.add("files", files);
            }

            // Signing happens after the files array is attached, so the file entries are covered
            // by the signature and the query string.
            ApiEndpoints.signRequest(param);

            final StringBuilder sb = new StringBuilder();
            sb.insert(0, ApiEndpoints.Hosts.proxyHost).append("/api/breaking/report?")
                    .append(ApiEndpoints.getSignature(param));
            OkHttpUtils.postString().url(sb.toString())
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(param.toString())
                    .build().execute(callback);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 爆料列表
     *
     * @param catid    分类id
     * @param page     页码
     * @param callback 回调
     */
    public void loadList(String catid, String page, JsonCallback<SingleResult<TipsterListData>> callback) {
        // Values are appended as given, without URL encoding. For catid "3" and page "2", the path
        // becomes /api/breaking/lists?catid=3&page=2 before appendVersionParam adds its part.
        try {
            final StringBuilder sb = new StringBuilder();
            sb.insert(0, ApiEndpoints.Hosts.proxyHost)
                    .append("/api/breaking/lists")
                    .append("?catid=").append(catid).append("&page=").append(page);
            String apiUrl = ApiEndpoints.appendVersionParam(sb.toString());
            OkHttpUtils.get().url(apiUrl).headers(ApiEndpoints.getHeaders()).build().execute(callback);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 我的爆料列表
     *
     * @param userid   用户id
     * @param page     页码
     * @param callback 回调
     */
    public void loadMyReports(String userid, String page, JsonCallback<SingleResult<TipsterListData>> callback) {
        // This has the same GET shape as loadList, but filters by userid instead of catid.
        try {
            final StringBuilder sb = new StringBuilder();
            sb.insert(0, ApiEndpoints.Hosts.proxyHost)
                    .append("/api/breaking/myReport")
                    .append("?userid=").append(userid).append("&page=").append(page);
            String apiUrl = ApiEndpoints.appendVersionParam(sb.toString());
            OkHttpUtils.get().url(apiUrl).headers(ApiEndpoints.getHeaders()).build().execute(callback);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 爆料信息统计
     *
     * @param callback 回调
     */
    public void loadCount(JsonCallback<SingleResult<TipsterCount>> callback) {
        // This call takes no query parameters of its own; only appendVersionParam adds to the URL.
        try {
            final StringBuilder sb = new StringBuilder();
            sb.insert(0, ApiEndpoints.Hosts.proxyHost).append("/api/breaking/getCount");
            String apiUrl = ApiEndpoints.appendVersionParam(sb.toString());
            OkHttpUtils.get().url(apiUrl).headers(ApiEndpoints.getHeaders()).build().execute(callback);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 爆料事件分类
     *
     * @param callback
     */
    public void loadClassify(JsonCallback<SingleResult<ClassifyBean>> callback) {
        // The body starts empty, so the signature and body carry only what signJson itself adds.
        JSONObject json = new JSONObject();
        try {
            ApiEndpoints.signJson(json);

            final StringBuilder sb = new StringBuilder();
            sb.insert(0, ApiEndpoints.Hosts.proxyHost).append("/api/breaking/reportClassify?")
                    .append(ApiEndpoints.getSignature(json));
            OkHttpUtils.postString().url(sb.toString())
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Unlike the other methods, a build failure is also passed to onError with a null
            // call. Callers of this method therefore get a completion signal even when no request
            // was sent.
            callback.onError(null, ex);
        }
    }

    /**
     * 爆料新闻详情
     *
     * @param id
     * @param callback
     */
    public void loadDetail(String id, JsonCallback<SingleResult<TipsterDetail>> callback) {
        JSONObject json = new JSONObject();
        try {
            // The id is the only field; the call is otherwise shaped like recordView.
            json.put("id", id);

            ApiEndpoints.signJson(json);

            final StringBuilder sb = new StringBuilder();
            sb.insert(0, ApiEndpoints.Hosts.proxyHost).append("/api/breaking/reportDetail?")
                    .append(ApiEndpoints.getSignature(json));
            OkHttpUtils.postString().url(sb.toString())
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This is a paged GET keyed by id; id and page go into the query unencoded.
     */
    public void loadRelatedNews(String id, String page, JsonCallback<SingleResult<ContentListResult>> callback) {
        try {
            final StringBuilder sb = new StringBuilder();
            sb.insert(0, ApiEndpoints.Hosts.proxyHost)
                    .append("/api/breaking/getNewsReportRelation")
                    .append("?id=").append(id).append("&page=").append(page);
            String apiUrl = ApiEndpoints.appendVersionParam(sb.toString());
            OkHttpUtils.get().url(apiUrl).headers(ApiEndpoints.getHeaders()).build().execute(callback);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the image header, so no pixel memory is
     * allocated. On failure Android leaves outWidth and outHeight at -1, and the ternaries clamp
     * them to 0. For example, a 1080x1920 JPEG gives {1080, 1920}, and a missing file gives {0,
     * 0}.
     */
    private int[] readImageSize(String imgurl) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只读取图片尺寸
        BitmapFactory.decodeFile(imgurl,options);
        int[] size={options.outWidth<0?0:options.outWidth,options.outHeight<0?0:options.outHeight};
        return size;
    }
}
