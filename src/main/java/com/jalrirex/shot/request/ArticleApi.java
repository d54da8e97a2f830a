/*
 * Builds and sends article requests: detail, paged lists by channel, sort, file type or user,
 * related articles, config, publishing, deletion, likes, interaction records and category lists.
 * Most methods fill a JSONObject and pass it to ApiEndpoints.signJson. They then put
 * ApiEndpoints.getSignature of that same object into the URL query and post the JSON with
 * getHeaders or getCommonHeaders. Several list calls branch on login state: logged in they post a
 * signed body, otherwise they send a GET whose parameters come from toQueryMap. Publishing
 * serialises the article through buildArticleJson, which measures local image files with
 * getImageSize.
 */
package com.jalrirex.shot.request;

import android.graphics.BitmapFactory;

import core.util.base.UuidEncoder;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.model.ArticleConEntity;
import com.jalrirex.shot.model.ArticleEntity;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.model.CommonConfig;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.model.response.ArticleListData;
import com.jalrirex.shot.readilyshoot.ApiPaths;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 文章相关接口
 */
public class ArticleApi {

    public static ArticleApi instance;

    private ArticleApi() {}

    /**
     * Lazily creates the single instance on the first call; the class has no instance fields, so
     * every caller shares a stateless object.
     */
    public static ArticleApi getInstance() {
        if (instance == null) {
            instance = new ArticleApi();
        }
        return instance;
    }

    /**
     * 获取文章详情
     */
    public void getArticleDetail(String articleId, JsonCallback<SingleResult<AticleBean>> callback) {
        JSONObject json = new JSONObject();
        try {
            // Login here is judged by a non-empty auth token rather than UserSession.isLogin, and
            // that token picks the branch below.
            String auth = UserSession.getAuth();
            json.put("isDetail", "1");
            json.put("article_id", articleId);
            // signJson runs only after every body field is put, because getSignature on the next
            // lines is computed from this same object.
            ApiEndpoints.signJson(json);

            if (ObjectUtils.isNotEmpty(auth)) {
                String url = ApiPaths.getBaseUrl() + ApiPaths.getArticleUrl + "?" + ApiEndpoints.getSignature(json);
                // Tagging with the callback object ties the request to that callback, so it can be
                // cancelled through OkHttpUtils by that tag.
                OkHttpUtils.postString()
                        .url(url)
                        .headers(ApiEndpoints.getHeaders())
                        .mediaType(ApiEndpoints.getJsonMediaType())
                        .tag(callback)
                        .content(json.toString())
                        .build()
                        .execute(callback);
            } else {
                // Without a token a plain GET is sent carrying only article_id (appended
                // unencoded) plus the version parameter; the signed JSON fields are not sent at
                // all.
                String url = ApiPaths.getBaseUrl() + ApiPaths.getArticleUrl + "?article_id=" + articleId;
                url = ApiEndpoints.appendVersionParam(url);
                OkHttpUtils.get()
                        .url(url)
                        .headers(ApiEndpoints.getCommonHeaders())
                        .tag(callback)
                        .build()
                        .execute(callback);
            }
        } catch (Exception e) {
            // Any exception before execute is only printed, so the callback is never passed to
            // OkHttp and receives no failure.
            e.printStackTrace();
        }
    }

    /**
     * 分页获取文章列表
     */
    public void getArticleContentPage(String articleId, String channelId, int page,
                                      JsonCallback<SingleResult<ArticleConEntity>> callback) {
        JSONObject json = new JSONObject();
        try {
            // Page size is fixed at 15 here; page is sent as given, with no check on its range.
            json.put("pagesize", 15);
            json.put("page", page);
            json.put("channel_id", channelId);
            json.put("article_id", articleId);
            ApiEndpoints.signJson(json);

            // The signature query is taken before the version key is added below, so that key is
            // not in the object when getSignature runs.
            String url = ApiPaths.getBaseUrl() + ApiPaths.contentListNewUrl + "?" + ApiEndpoints.getSignature(json);

            if (UserSession.isLogin()) {
                // The version key joins the body after signing, so it travels in the posted JSON
                // but was absent from the signed object.
                json.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
                // The tag joins both ids, e.g. article "7" and channel "3" give "7_3", so one
                // article-and-channel pair can be cancelled on its own.
                OkHttpUtils.postString()
                        .url(url)
                        .tag(articleId + "_" + channelId)
                        .headers(ApiEndpoints.getHeaders())
                        .mediaType(ApiEndpoints.getJsonMediaType())
                        .content(json.toString())
                        .build()
                        .execute(callback);
            } else {
                // Logged out, the URL is rebuilt without the signature query, and everything in
                // json, including whatever signJson put there and the version key, goes out as GET
                // parameters.
                url = ApiPaths.getBaseUrl() + ApiPaths.contentListNewUrl;
                json.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
                // This branch tags by articleId alone, unlike the logged-in branch's combined tag.
                OkHttpUtils.get()
                        .url(url)
                        .tag(articleId)
                        .headers(ApiEndpoints.getCommonHeaders())
                        .params(toQueryMap(json))
                        .build()
                        .execute(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取系统配置
     */
    public void getCommonConfig(JsonCallback<SingleResult<CommonConfig>> callback) {
        JSONObject json = new JSONObject();
        try {
            // The body has no fields of its own; only what signJson adds is posted and used for
            // the signature.
            ApiEndpoints.signJson(json);
            String url = ApiPaths.getBaseUrl() + ApiPaths.configUrl + "?" + ApiEndpoints.getSignature(json);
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
     * 发布文章
     */
    public void publishArticle(AticleBean article, JsonCallback<SingleResult<String>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", ScreenUtil2.getUuid(BaseApplication.getInstance()));
            // Authors are parsed from authorStr only when that string is present and the author
            // list is empty, so an already-filled list is kept as it is.
            if (ObjectUtils.isNotEmpty(article.getAuthorStr()) && !ObjectUtils.isNotEmpty(article.getAuthors())) {
                fillAuthors(article);
            }
            // The posted body is the object from buildArticleJson, not json above, and both
            // signing and the signature query use jsonObj.
            JSONObject jsonObj = buildArticleJson(article);
            ApiEndpoints.signJson(jsonObj);
            String url = ApiPaths.getBaseUrl() + ApiPaths.postArticleUrl + "?" + ApiEndpoints.getSignature(jsonObj);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObj.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillAuthors(AticleBean aticleBean) {
        if (ObjectUtils.isNotEmpty(aticleBean.getAuthorStr())) {
            // Parses authorStr as JSON text into the author list with Gson, using the type from
            // UserListTypeToken; malformed text makes Gson throw, which ends in publishArticle's
            // catch.
            aticleBean.setAuthors(new Gson().fromJson(aticleBean.getAuthorStr(), new UserListTypeToken(this).getType()));
        }
    }

    /**
     * 获取文章列表
     */
    public void getArticleList(int page, JsonCallback<SingleResult<ArticleEntity>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("pagesize", 15);
            json.put("page", page);
            ApiEndpoints.signJson(json);

            // Unlike getArticleContentPage, the version key is put before getSignature builds the
            // URL here, though still after signJson.
            if (UserSession.isLogin()) {
                json.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
                String url = ApiPaths.getBaseUrl() + ApiPaths.indexUrl + "?" + ApiEndpoints.getSignature(json);
                OkHttpUtils.postString()
                        .url(url)
                        .headers(ApiEndpoints.getHeaders())
                        .mediaType(ApiEndpoints.getJsonMediaType())
                        .content(json.toString())
                        .build()
                        .execute(callback);
            } else {
                // Logged out, the version is added twice over: appendVersionParam puts it on the
                // URL, and the same key also travels in the parameter map.
                String url = ApiEndpoints.appendVersionParam(ApiPaths.getBaseUrl() + ApiPaths.indexUrl);
                json.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
                OkHttpUtils.get()
                        .url(url)
                        .headers(ApiEndpoints.getCommonHeaders())
                        .params(toQueryMap(json))
                        .build()
                        .execute(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取相关文章
     */
    public void getRelatedArticles(int page, String articleId, JsonCallback<SingleResult<ArticleEntity>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("pagesize", 15);
            json.put("page", page);
            json.put("article_id", articleId);
            ApiEndpoints.signJson(json);

            // Same login split as getArticleList, but with indexNewUrl and article_id, and both
            // branches tag the request with articleId so it can be cancelled per article.
            if (UserSession.isLogin()) {
                json.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
                String url = ApiPaths.getBaseUrl() + ApiPaths.indexNewUrl + "?" + ApiEndpoints.getSignature(json);
                OkHttpUtils.postString()
                        .url(url)
                        .tag(articleId)
                        .headers(ApiEndpoints.getHeaders())
                        .mediaType(ApiEndpoints.getJsonMediaType())
                        .content(json.toString())
                        .build()
                        .execute(callback);
            } else {
                String baseUrl = ApiPaths.getBaseUrl() + ApiPaths.indexNewUrl;
                json.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
                // The GET uses the base URL plus the version parameter, with no signature query;
                // the fields come from toQueryMap.
                String url = ApiEndpoints.appendVersionParam(baseUrl);
                OkHttpUtils.get()
                        .url(url)
                        .tag(articleId)
                        .headers(ApiEndpoints.getCommonHeaders())
                        .params(toQueryMap(json))
                        .build()
                        .execute(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteArticle(String articleId, JsonCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("article_id", articleId);
            ApiEndpoints.signJson(json);
            // Unlike most calls in this class, deletion uses cdnHost, the common headers and the
            // default media type.
            String url = ApiEndpoints.Hosts.cdnHost + ApiPaths.deleteArticleUrl + "?" + ApiEndpoints.getSignature(json);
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

    /**
     * 根据排序类型获取文章列表
     */
    public void getArticleListBySort(String channelId, String sortType, int page,
                                     JsonCallback<SingleResult<ArticleConEntity>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("pagesize", 15);
            json.put("page", page);
            json.put("channel_id", channelId);
            json.put("sort_type", sortType);
            ApiEndpoints.signJson(json);

            // One signed URL serves both branches; in the GET branch the parameter map is added on
            // top of it, so the request carries the signature query as well as every field.
            String url = ApiPaths.getBaseUrl() + ApiPaths.contentListUrl + "?" + ApiEndpoints.getSignature(json);

            if (UserSession.isLogin()) {
                // The logged-in branch posts with getCommonHeaders, not getHeaders as the other
                // logged-in list calls do.
                OkHttpUtils.postString()
                        .url(url)
                        .headers(ApiEndpoints.getCommonHeaders())
                        .mediaType(ApiEndpoints.getJsonMediaType())
                        .content(json.toString())
                        .build()
                        .execute(callback);
            } else {
                // The version and os keys are added only for the GET branch and after the
                // signature was taken, so they go out as parameters but were not signed.
                json.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
                json.put(ApiEndpoints.osParamKey, "android");
                OkHttpUtils.get()
                        .url(url)
                        .headers(ApiEndpoints.getCommonHeaders())
                        .params(toQueryMap(json))
                        .build()
                        .execute(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户的文章列表
     */
    public void getArticleListByType(String userId, int pageSize, int page,
                                     JsonCallback<ListResult<AticleBean>> callback) {
        JSONObject json = new JSONObject();
        try {
            // The caller supplies pageSize here, instead of the fixed 15 used by the other list
            // calls, and userid selects whose articles are listed.
            json.put("userid", userId);
            json.put("pagesize", pageSize);
            json.put("page", page);
            ApiEndpoints.signJson(json);
            String url = ApiPaths.getBaseUrl() + ApiPaths.userListsUrl + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getArticlesByIds(List articleIds, JsonCallback<SingleResult<HashMap<String, AticleBean>>> callback) {
        JSONObject json = new JSONObject();
        try {
            // The id list is wrapped as a JSON array under article_id, so a single request covers
            // many articles; isDetail "0" distinguishes it from getArticlesDetailByIds, which
            // posts to the same path with "1".
            json.put("article_id", new JSONArray(articleIds));
            json.put("isDetail", "0");
            ApiEndpoints.signJson(json);

            String url = ApiPaths.getBaseUrl() + ApiPaths.isZanUrl + "?" + ApiEndpoints.getSignature(json);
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
     * 文章相关自定义字段
     */
    protected JSONObject buildArticleJson(AticleBean aticleBean) {
        // Serialises an article into the publish body: a files array, an authors array, and auth,
        // timestamp and check fields, all assembled as one JSON string and parsed back.
        JsonArray files = new JsonArray();

        JsonObject ja;

        // Only files with a non-empty filepath are sent; an article with no files yields an empty
        // array rather than a missing key.
        if (aticleBean.getFiles() != null && aticleBean.getFiles().size() > 0) {
            for (FileItem bean : aticleBean.getFiles()) {
                if (ObjectUtils.isNotEmpty(bean.getFilepath())) {
                    ja = new JsonObject();
                    ja.addProperty("filepath", bean.getFilepath());
                    ja.addProperty("filetype", Integer.valueOf(bean.getFiletype()));
                    ja.addProperty("description", bean.getDescription());
                    ja.addProperty("filesize", Long.valueOf(bean.getFilesize()));
                    // Width and height are measured from the local file at getImgurl, while
                    // filepath is the value sent; an unreadable image gives 0 by 0.
                    int[] imageSize = getImageSize(bean.getImgurl());
                    ja.addProperty("width", Integer.valueOf(imageSize[0]));
                    ja.addProperty("height", Integer.valueOf(imageSize[1]));
                    files.add(ja);
                }
            }
        }
        Logger.debug("files==" + files);
        // The timestamp is in seconds, shifted by the stored server offset, e.g. 1,234,567 ms →
        // 1,234 s, plus an offset of 3 gives t = 1,237. The same t with signSalt appended is
        // passed to UuidEncoder.encode to form v.
        long time = System.currentTimeMillis() / 1000 + ServerTimePrefs.getTimeDiff();

        JsonArray ja2 = new JsonArray();
        // Authors with an empty userid are skipped, so only entries that carry an id reach the
        // authors array as user_id objects.
        if (aticleBean.getAuthors() != null && aticleBean.getAuthors().size() > 0) {
            try {
                for (UserInfo bean : aticleBean.getAuthors()) {
                    if (ObjectUtils.isNotEmpty(bean.getUserid())) {
                        ja = new JsonObject();
                        ja.addProperty("user_id", bean.getUserid());
                        ja2.add(ja);
                    }
                }
            } catch (com.alibaba.fastjson.JSONException e) {
                e.toString();
            }
        }

        // user-entered text is quoted so that quotes and line breaks keep the JSON valid
        String contentString =
                "{\"auth\":\"" + UserSession.getAuth() + "\",\"t\":" + time + ",\"v\":\"" +
                        UuidEncoder.encode(time + AppConstants.signSalt) + "\",\"article_content\":" +
                        JSONObject.quote(String.valueOf(aticleBean.getArticle_content())) + ",\"channel_id\":\"" + aticleBean.getChannel_id() +
                        "\",\"position\":" + JSONObject.quote(String.valueOf(aticleBean.getPosition())) + ",\"latitude\":\"" +
                        aticleBean.getLatitude() + "\",\"longitude\":\"" + aticleBean.getLongitude() +
                        "\",\"article_title\":" + JSONObject.quote(String.valueOf(aticleBean.getArticle_title())) + ",\"authors\":" +
                        ja2 + ",\"files\":" + files + "}";

        // The hand-built string sets channel_id, latitude and longitude between quotes as they
        // are, while content, position and title go through JSONObject.quote. If parsing fails,
        // the exception is printed and null is returned.
        JSONObject obj = null;
        try {
            obj = new JSONObject(contentString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public void getShootTypes(String channelId, String childName, JsonCallback<ListResult<ReadilyShootTypeBean>> callback) {
        JSONObject json = new JSONObject();
        try {
            // channel_id and the children name choose which category list is posted for.
            json.put("channel_id", channelId);
            json.put("children", childName);
            ApiEndpoints.signJson(json);
            String url = ApiPaths.getBaseUrl() + ApiPaths.categoryListUrl + "?" + ApiEndpoints.getSignature(json);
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

    public void getArticlesByFileType(String channelId, String fileType, int page,
                                      JsonCallback<SingleResult<ArticleConEntity>> callback) {
        // This call is never signed: all values are put in as strings, and a plain GET is sent
        // whatever the login state, with the page size fixed at 15.
        Map<String, String> params = new HashMap<>();
        try {
            params.put("pagesize", String.valueOf(15));
            params.put("page", String.valueOf(page));
            params.put("channel_id", channelId);
            params.put("filetype", fileType);
            params.put("pj_omt_cdn_app_version", ApiEndpoints.getAppVersion());
            params.put(ApiEndpoints.osParamKey, "android");

            String url = ApiPaths.getBaseUrl() + ApiPaths.contentListUrl;

            OkHttpUtils.get()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .params(params)
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getChannelArticles(String channelId, int page, JsonCallback<SingleResult<ArticleListData>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("pagesize", 15);
            json.put("page", page);
            json.put("channel_id", channelId);
            ApiEndpoints.signJson(json);
            // Same signed-POST pattern as getCommonConfig, but paged by channel on actListsUrl.
            String url = ApiPaths.getBaseUrl() + ApiPaths.actListsUrl + "?" + ApiEndpoints.getSignature(json);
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

    public void getArticleListType(String type, int pageSize, int page, JsonCallback<ListResult<AticleBean>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("pagesize", pageSize);
            json.put("page", page);
            ApiEndpoints.signJson(json);
            String url = "";
            // The type string selects the path: "0" picks userListsUrl and "1" picks
            // userCommentedListsUrl. Unlike getArticleListByType, no userid is put in the body.
            if ("0".equals(type)) {
                url = ApiPaths.getBaseUrl() + ApiPaths.userListsUrl + "?" + ApiEndpoints.getSignature(json);
            } else if ("1".equals(type)) {
                url = ApiPaths.getBaseUrl() + ApiPaths.userCommentedListsUrl + "?" + ApiEndpoints.getSignature(json);
            }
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

    public void likeArticle(String articleId, String userId, String from, JsonCallback<SingleResult<String>> callback) {
        JSONObject json = new JSONObject();
        try {
            // Only article_id is sent; the signed object supplies both the body and the signature
            // query.
            json.put("article_id", articleId);
            ApiEndpoints.signJson(json);
            String url = ApiPaths.getBaseUrl() + ApiPaths.zanUrl + "?" + ApiEndpoints.getSignature(json);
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
     * 评论后记录一次互动（发表评论的文章）
     */
    public void addActionRecord(String articleId, JsonCallback<SingleResult<String>> callback) {
        JSONObject json = new JSONObject();
        try {
            // Sends the article id to addActionRecordUrl, which the method's comment ties to
            // posting a comment.
            json.put("article_id", articleId);
            ApiEndpoints.signJson(json);
            String url = ApiPaths.getBaseUrl() + ApiPaths.addActionRecordUrl + "?" + ApiEndpoints.getSignature(json);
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

    public void getArticlesDetailByIds(List articleIds, JsonCallback<SingleResult<HashMap<String, AticleBean>>> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("article_id", new JSONArray(articleIds));
            json.put("isDetail", "1");
            ApiEndpoints.signJson(json);

            String url = ApiPaths.getBaseUrl() + ApiPaths.isZanUrl + "?" + ApiEndpoints.getSignature(json);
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

    public void getArticleDetailFollow(String articleId, JsonCallback<SingleResult<String>> callback) {
        // The body starts from the entries of getCommonHeaders, so those values are signed and
        // posted along with article_id.
        JSONObject json = new JSONObject(ApiEndpoints.getCommonHeaders());
        try {
            json.put("article_id", articleId);
            ApiEndpoints.signJson(json);
            String url = ApiPaths.getBaseUrl() + ApiPaths.currentArticle + "?" + ApiEndpoints.getSignature(json);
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

    private int[] getImageSize(String file) {
        // With inJustDecodeBounds set, decodeFile reads only the image dimensions and allocates no
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        // Android reports -1 for dimensions it could not read, and this clamp turns that into 0,
        // so a missing file yields {0, 0}.
        int width = options.outWidth < 0 ? 0 : options.outWidth;
        int height = options.outHeight < 0 ? 0 : options.outHeight;
        return new int[] { width, height };
    }

    /**
     * Flattens a JSONObject into GET parameters by turning each value into a string, e.g. page 2
     * becomes "2" and a JSONArray becomes its JSON text.
     */
    private static HashMap<String, String> toQueryMap(JSONObject json) {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = String.valueOf(keys.next());
            String value = null;
            try {
                value = json.get(key) + "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put(key, value);
        }
        return map;
    }
}
