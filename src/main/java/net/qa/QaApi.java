/*
 * Builds and sends the Q&A module's HTTP requests through one lazily created singleton, delivering
 * each parsed response to the caller's JsonCallback. Read-only lookups are GET requests whose URL
 * gets the shared version parameter. Every other call first builds a JSON parameter object, passes
 * it to a signing helper, reads the signature string from the same object, and appends that string
 * as the query. The same object is then sent as the POST body. The image helper supplies width and
 * height for each uploaded question image. Exceptions raised while a request is built are printed
 * and not passed on, except in getCommentList.
 */
package net.qa;

import android.graphics.BitmapFactory;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.model.qa.QaCategoryBean;
import com.jalrirex.app.common.model.qa.QaConfigBean;
import com.jalrirex.app.common.model.qa.QaCountBean;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.model.qa.QaDetailListData;
import com.jalrirex.app.common.model.qa.QaUserListData;
import com.jalrirex.app.common.model.response.ListDataResult;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.comment.api.CommentUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动问答API
 */
public class QaApi {

    /**
     * Holds the single shared instance, which getInstance creates on first use.
     */
    public static QaApi instance;

    private QaApi() {

    }

    public static QaApi getInstance() {
        if (instance == null) {
            instance = new QaApi();
        }
        return instance;
    }

    /**
     * 获取互动问答模块配置
     *
     * @param jsonCallback 回调
     */
    public void getQaConfig(JsonCallback<SingleResult<QaConfigBean>> jsonCallback) {
        try {
            String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.proxyAddress + "/api/qa/config");
            OkHttpUtils.get().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取互动问答数量
     *
     * @param jsonCallback 回调
     */
    public void getQaCount(JsonCallback<SingleResult<QaCountBean>> jsonCallback) {
        // The parameter object starts empty, so the body and signature hold only what signRequest
        // puts into it.
        try {
            JsonObject params = new JsonObject();
            // Signing has to run before getSignature reads params, so that the query signature and
            // the JSON body describe the same fields.
            ApiEndpoints.signRequest(params);
            String sign = ApiEndpoints.getSignature(params);
            String url = ApiEndpoints.Hosts.proxyAddress + "/api/qa/getCount?" + sign;
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(params.toString()).build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取互动问答详表
     *
     * @param classId      互动问答id
     * @param jsonCallback 回调
     */
    public void getQaDetailList(int classId, JsonCallback<SingleResult<QaDetailListData>> jsonCallback) {
        try {
            // The numeric class id becomes a path segment; for example, 7 gives /api/qa/lists/7
            // before the version parameter is added.
            String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.proxyAddress + "/api/qa/lists/" + classId);
            OkHttpUtils.get().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取问答详情
     *
     * @param qaId         互动问答id
     * @param jsonCallback 回调
     */
    public void getQaDetail(String qaId, JsonCallback<SingleResult<QaDetailBean>> jsonCallback) {
        try {
            String url = ApiEndpoints.appendVersionParam(ApiEndpoints.Hosts.proxyAddress + "/api/qa/q/" + qaId);
            OkHttpUtils.get().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起提问
     *
     * @param title        问题标题
     * @param images       文件信息
     * @param qaCid        栏目id
     * @param anonymous    是否匿名
     * @param toUid        点名回答的用户id
     * @param jsonCallback 回调
     */
    public void addQuestion(String title, List<FileItem> images, String qaCid, String anonymous, String toUid, JsonCallback<SingleResult<QaDetailBean>> jsonCallback) {
        // qa_cid and to_userid are sent only when they are non-empty, while title and is_anonymous
        // are always set. Gson stores a null string argument as JSON null.
        JsonObject params = new JsonObject();
        try {
            params.addProperty("title", title);
            if (ObjectUtils.isNotEmpty(qaCid)) {
                params.addProperty("qa_cid", qaCid);
            }
            params.addProperty("is_anonymous", anonymous);
            if (ObjectUtils.isNotEmpty(toUid)) {
                params.addProperty("to_userid", toUid);
            }
            // The files array is attached only when images is non-empty. If every item has
            // filetype -1, an empty files array is still sent.
            if (ObjectUtils.isNotEmpty(images)) {
                JsonArray array = new JsonArray();
                for (FileItem image : images) {
                    // 跳过文件类型为 -1 的条目
                    if (-1 == image.getFiletype()) {
                        continue;
                    }
                    JsonObject imgParam = new JsonObject();
                    imgParam.addProperty("filepath", image.getFilepath());
                    imgParam.addProperty("filesize", image.getFilesize());
                    // Dimensions come from decoding the local getImgurl path, while the server
                    // receives getFilepath. A file that cannot be decoded is reported as 0 x 0.
                    int[] size = readImageSize(image.getImgurl());
                    imgParam.addProperty("width", size[0]);
                    imgParam.addProperty("height", size[1]);
                    array.add(imgParam);
                }
                params.add("files", array);
            }
            ApiEndpoints.signRequest(params);
            String sign = ApiEndpoints.getSignature(params);
            // Signed requests carry the signature as their query string instead of going through
            // appendVersionParam.
            String url = ApiEndpoints.Hosts.proxyAddress + "/api/qa/add?" + sign;
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(params.toString()).build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取点名我的问答列表
     *
     * @param uuid         用户id
     * @param page         页码
     * @param jsonCallback 回调
     */
    public void getCallMyList(String uuid, int page, JsonCallback<SingleResult<QaDetailListData>> jsonCallback) {
        try {
            JsonObject params = new JsonObject();
            // userid is sent only when uuid is non-empty; otherwise the body holds only what
            // signRequest adds.
            if (ObjectUtils.isNotEmpty(uuid)) {
                params.addProperty("userid", uuid);
            }
            ApiEndpoints.signRequest(params);
            String sign = ApiEndpoints.getSignature(params);
            // The page number is a path segment; for example, page 2 gives
            // /api/qa/callmy/2?<signature>. No media type is set here, so the library's default
            // for postString applies.
            String url = ApiEndpoints.Hosts.proxyAddress + "/api/qa/callmy/" + page + "?" + sign;
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .content(params.toString()).build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取回复率用户列表
     *
     * @param qaCid        栏目id
     * @param page         页码
     * @param jsonCallback 回调
     */
    public void getResRate(String qaCid, String page, JsonCallback<SingleResult<QaUserListData>> jsonCallback) {
        try {
            JsonObject params = new JsonObject();
            // Both values go into the body as strings and are added even when empty.
            params.addProperty("qa_cid", qaCid);
            params.addProperty("page", page);
            ApiEndpoints.signRequest(params);
            String sign = ApiEndpoints.getSignature(params);
            String url = ApiEndpoints.Hosts.proxyAddress + "/api/qa/getResRate?" + sign;
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .content(params.toString()).build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的问答列表
     *
     * @param uuid         用户id
     * @param page         页码
     * @param jsonCallback 回调
     */
    public void getMyList(String uuid, int page, JsonCallback<SingleResult<QaDetailListData>> jsonCallback) {
        try {
            JsonObject params = new JsonObject();
            if (ObjectUtils.isNotEmpty(uuid)) {
                params.addProperty("userid", uuid);
            }
            ApiEndpoints.signRequest(params);
            String sign = ApiEndpoints.getSignature(params);
            // Same request shape as getCallMyList, but it targets the /api/qa/my/ path.
            String url = ApiEndpoints.Hosts.proxyAddress + "/api/qa/my/" + page + "?" + sign;
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .content(params.toString()).build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除问题
     *
     * @param questionId   问题id
     * @param jsonCallback 回调
     */
    public void deleteQuestion(String questionId, JsonCallback<SingleResult<String>> jsonCallback) {
        try {
            // Uses the org.json type with signJson instead of Gson. The signature is computed over
            // an object that holds only what signJson adds.
            JSONObject params = new JSONObject();
            ApiEndpoints.signJson(params);
            String sign = ApiEndpoints.getSignature(params);
            String url = ApiEndpoints.Hosts.proxyAddress + "/api/qa/q/" + questionId + "?" + sign;
            // A DELETE request with no body, so the signature reaches the server only through the
            // query string.
            OkHttpUtils.delete().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 匿名开关
     *
     * @param questionId   问题id
     * @param anonymous    是否匿名
     * @param jsonCallback 回调
     */
    public void anonymizeQuestion(String questionId, String anonymous, JsonCallback<SingleResult<QaDetailBean>> jsonCallback) {
        try {
            JsonObject params = new JsonObject();
            params.addProperty("is_anonymous", anonymous);
            ApiEndpoints.signRequest(params);
            String sign = ApiEndpoints.getSignature(params);
            // The question id goes in the path and the anonymity flag goes in the JSON body.
            String url = ApiEndpoints.Hosts.proxyAddress + "/api/qa/anonymize/" + questionId + "?" + sign;
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(params.toString()).build().execute(jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取我的评论列表
     *
     * @param page         分页
     * @param module       模型
     * @param jsonCallback 回调
     */
    public void getCommentList(final int page, final String module, JsonCallback<SingleResult<ListDataResult<MyCommentBean>>> jsonCallback) {
        // Comments are served from the comment host, not the proxy address that the other Q&A
        // calls use.
        String url = ApiEndpoints.Hosts.commentHost + CommentUrls.MY_COMMENT_URL;
        JSONObject json = new JSONObject();
        try {
            // The page is sent as a string; for example, 3 becomes "3".
            json.put("page", page + "");
            json.put("module", module);
            ApiEndpoints.signJson(json);
            String sign = ApiEndpoints.getSignature(json);
            url = url + "?" + sign;
            OkHttpUtils.postString().headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .url(url).build().execute(jsonCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取问答分类数据
     *
     * @param callback 回调
     */
    public void getCategories(JsonCallback<ListResult<QaCategoryBean>> callback) {
        try {
            JsonObject params = new JsonObject();
            ApiEndpoints.signRequest(params);
            String sign = ApiEndpoints.getSignature(params);
            // The response is parsed as a ListResult of categories instead of a SingleResult.
            String url = ApiEndpoints.Hosts.proxyAddress + "/api/qa/getClassify?" + sign;
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .content(params.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片大小信息
     *
     * @param filePath 图片路径
     * @return int[]
     */
    private int[] readImageSize(String filePath) {
        // With inJustDecodeBounds set, decodeFile fills in only outWidth and outHeight and no
        // bitmap memory is allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int imgw = options.outWidth;
        // Android sets the bounds to -1 when decoding fails, so a missing or unreadable file
        // yields {0, 0}.
        imgw = imgw < 0 ? 0 : imgw;
        int imgh = options.outHeight;
        imgh = imgh < 0 ? 0 : imgh;
        return new int[]{imgw, imgh};
    }

}
