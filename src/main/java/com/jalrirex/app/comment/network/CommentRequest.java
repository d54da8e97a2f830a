/*
 * Builds and sends the comment requests through OkHttpUtils, handing the caller's JsonCallback
 * straight to the HTTP call. Most methods share one pattern: fill a JSONObject, pass it to
 * ApiEndpoints.signJson, append getSignature of that object as the query string of commentHost
 * plus a CommentUrls path, and post the JSON as the body. The image comment differs and is sent as
 * a multipart form with no signed query. If building a request throws, the exception is printed
 * and the callback is not called from here.
 */
package com.jalrirex.app.comment.network;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.api.CommentUrls;
import com.jalrirex.app.comment.model.BatchCommentBean;
import com.jalrirex.app.comment.model.CommentCountBean;
import com.jalrirex.app.comment.model.VideoCommentListStruct;
import com.jalrirex.app.comment.model.ZanStruct;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MyCommentBean;
import com.jalrirex.app.common.model.response.ListDataResult;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论相关请求
 */

public class CommentRequest {

    /**
     * Created lazily by getInstance; the class holds no other state, so every caller shares one
     * instance with no per-request data.
     */
    private static CommentRequest instance;
    
    public static CommentRequest getInstance(){
        // The outer null check avoids taking the lock once the instance exists; the inner check,
        // inside the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null){
            synchronized (CommentRequest.class){
                if (instance == null){
                    instance  = new CommentRequest();
                }
            }
        }
        return  instance;
    }

    /**
     * 更多评论获取
     * @param id 评论id
     * @param module 模块标识
     * @param catid 分类栏目id
     * @param contentid 内容id
     * @param cb  回调函数
     */
    public void loadCommentsBeforeId(String id, String module,String catid,String contentid,
                                     JsonCallback<SingleResult<VideoCommentListStruct>> cb){
        JSONObject jsonObject = new JSONObject();
        // The url starts without a query string; the signature is appended only after the body is
        // complete.
        String url = ApiEndpoints.Hosts.commentHost + CommentUrls.BEFORE_BY_ID_URL ;
        
        try {
            // The content key is module, underscore, catid, dash, contentid; for example, module
            // news, catid 5 and contentid 100 give news_5-100.
            StringBuffer str_contentid = new StringBuffer();
            str_contentid.append(module).append("_")
                    .append(catid).append("-").append(contentid);
            jsonObject.put("module", module);
            jsonObject.put("contentid", str_contentid.toString());
            // The id field is sent only when it is non-empty; otherwise the body carries just
            // module and contentid.
            if(ObjectUtils.isNotEmpty(id)){
                jsonObject.put("id", id);
            }
           
            // Fields must be put before signJson and getSignature run, since both receive the
            // object as it is at that point.
            ApiEndpoints.signJson(jsonObject);
            url += "?" + ApiEndpoints.getSignature(jsonObject);
            // This request, the image comment and loadUserComments use getCommonHeaders; the other
            // requests use getHeaders.
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(cb);
        } catch (JSONException e) {
            // Only JSONException is caught here, so other exceptions from building or sending
            // reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * 请求评论、点赞列表数据
     * @param module 模块标识
     * @param page  当前页
     * @param catid  当前栏目id
     * @param contentid 当前新闻id
     * @param userid 用户id，未登录传空串
     * @param cb 回调方法
     */
    public void loadCommentLists(String module, int page,
                                 String catid, String contentid,String userid,String originalSelectedCommentid,
                                 JsonCallback<SingleResult<VideoCommentListStruct>> cb){
        JSONObject jsonObject = new JSONObject();
        try {
            // page goes in as a JSON number here, whereas loadMyComments and loadUserComments send
            // it as a string such as "2".
            jsonObject.put("page", page);
            jsonObject.put("module", module);
            jsonObject.put("catid", catid);
            jsonObject.put("contentid", contentid);
            // The userid argument is sent under the key reply.
            jsonObject.put("reply", userid);
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.commentHost + CommentUrls.LIST_URL + "?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString().
                    url(url).headers(ApiEndpoints.getHeaders()).
                    mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求精彩评论
     * @param module 模块标识
     * @param page  当前页
     * @param catid  当前栏目id
     * @param contentid 当前新闻id
     * @param userid 用户id，未登录传空串
     * @param cb 回调方法
     */
    public void loadEssenceLists(String module,int page, String catid,
                                 String contentid,String userid, JsonCallback<SingleResult<VideoCommentListStruct>> cb){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("module", module);
            jsonObject.put("catid", catid);
            jsonObject.put("contentid", contentid);
            jsonObject.put("reply", "");
            ApiEndpoints.signJson(jsonObject);
            // Uses the same fields as loadCommentLists but posts to ESSENCE_LIST_URL, and the
            // response type matches, so the same callbacks can parse it.
            String url = ApiEndpoints.Hosts.commentHost + CommentUrls.ESSENCE_LIST_URL + "?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString().
                    url(url).headers(ApiEndpoints.getHeaders()).
                    mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量获取列表数据接口
     * @param concat_id 热点新闻串 通过,分割
     * @param cb  回调函数。各热点新闻id与评论值的映射
     */
    public void loadCommentsByIds(String concat_id,JsonCallback<SingleResult<HashMap<String,List<BatchCommentBean>>>> cb){
        JSONObject jsonObject = new JSONObject();
        try {
            // ids is sent as one comma-separated string, exactly as passed; the response maps each
            // id to its list of comments.
            jsonObject.put("ids", concat_id);
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.commentHost + CommentUrls.LIST_OF_COMMENTS_URL + "?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString()
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .url(url)
                    .build()
                    .execute(cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 评论赞
     * @param act 点赞操作
     * @param catid 频道id
     * @param contentid 新闻id
     * @param commentid 评论id
     * @param uid 当前用户id
     * @param module 当前模块标识
     * @param cb 回调方法
     */
    public void likeComment(String act , String catid, String contentid, String commentid,
                             String uid ,String module,JsonCallback<SingleResult<ZanStruct>> cb){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module",module);
            // act is passed through unchanged, so the caller decides which like operation the
            // server performs.
            jsonObject.put("act", act);
            jsonObject.put("catid", catid);
            jsonObject.put("contentid", contentid);
            jsonObject.put("commentid", commentid);
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.commentHost + CommentUrls.LIKE_URL + "?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString().
                    url(url).headers(ApiEndpoints.getHeaders()).
                    mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build()
                    .execute(cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发表评论
     * @param catid  当前频道id
     * @param contentid  当前新闻id
     * @param module 当前模块标志
     * @param brief_str 回复信息
     * @param content 评论内容
     * @param image_file 评论图片文件
     * @param image_url 评论文件链接
     * @param commentSentType 评论类型（1为文字，2为图片，3为语音）
     * @param voice_url 语音链接
     * @param cb 回调方法
     */

    public void postComment(String catid, String contentid, String module, String brief_str, String content,
                            File image_file, String image_url, String commentSentType, String voice_url,
                             JsonCallback<SingleResult<String>> cb){

        // commentSentType selects the request shape: "1" (text) and "3" (audio) send signed JSON,
        // and "2" sends a multipart form. Any other value sends nothing, and the callback is never
        // called.
        if("1".equals(commentSentType)){
            //文字评论
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", commentSentType);
                jsonObject.put("origin", "1");
                jsonObject.put("module", module);
                jsonObject.put("catid", catid);
                jsonObject.put("contentid", contentid);
                jsonObject.put("reply", brief_str);
                jsonObject.put("content", content);
                ApiEndpoints.signJson(jsonObject);
                String url = ApiEndpoints.Hosts.commentHost + CommentUrls.ADD_URL + "?" + ApiEndpoints.getSignature(jsonObject);
                // The text branch is the only one that sends the content field.
                OkHttpUtils.postString()
                        .url(url)
                        .headers(ApiEndpoints.getHeaders())
                        .mediaType(ApiEndpoints.getJsonMediaType())
                        .content(jsonObject.toString())
                        .build()
                        .execute(cb);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if("2".equals(commentSentType)){
            //图文  评论 图片文件流
            try {
                // The image request has no signed query string; its fields travel as form
                // parameters alongside the file part.
                String url = ApiEndpoints.Hosts.commentHost + CommentUrls.ADD_URL;
                // A null image_file makes getName throw; the catch prints the exception and no
                // request is sent. retryFail(false) is set only on this request.
                OkHttpUtils.post().url(url)
                        .headers(ApiEndpoints.getCommonHeaders())
                        .addParams("type", commentSentType)
                        .addParams("origin", "1")
                        .addParams("module", module)
                        .addParams("catid", catid)
                        .addParams("contentid", contentid)
                        .addParams("reply", brief_str)
                        .addFile("attach",image_file.getName(),image_file)
                        .build()
                        .retryFail(false)
                        .execute(cb);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if("3".equals(commentSentType)){
            //音频评论
            JSONObject jsonObject = new JSONObject();
            try {
                // The audio branch repeats the text fields but carries the voice path instead of
                // content.
                jsonObject.put("type", commentSentType);
                jsonObject.put("origin", "1");
                jsonObject.put("module", module);
                jsonObject.put("catid", catid);
                jsonObject.put("contentid", contentid);
                jsonObject.put("reply", brief_str);
                // The audio branch sends the voice_url argument as file_path.
                jsonObject.put("file_path", voice_url);
                ApiEndpoints.signJson(jsonObject);
                String url = ApiEndpoints.Hosts.commentHost + CommentUrls.ADD_URL + "?" + ApiEndpoints.getSignature(jsonObject);
                OkHttpUtils.postString()
                        .url(url)
                        .headers(ApiEndpoints.getHeaders())
                        .mediaType(ApiEndpoints.getJsonMediaType())
                        .content(jsonObject.toString())
                        .build()
                        .execute(cb);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 请求我的评论、点赞列表数据
     * @param page  当前页
     */
    public void loadMyComments(int page, JsonCallback<SingleResult<ListDataResult<MyCommentBean>>> cb){
        JSONObject jsonObject = new JSONObject();
        try {
            // page is sent as a string, and this body carries no user id, unlike loadUserComments.
            jsonObject.put("page", ""+ page);
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.commentHost + CommentUrls.MY_COMMENT_URL + "?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString()
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .url(url)
                    .build()
                    .execute(cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求我的评论、点赞列表数据
     *
     * @param uid  要查看的用户评论列表的用户uid
     * @param page  当前页
     */
    public void loadUserComments(String uid, int page, JsonCallback<SingleResult<ListDataResult<MyCommentBean>>> cb) {
        // Uses the same endpoint as loadMyComments, with userid added to choose the user; only
        // JSONException is caught.
        String api_url = ApiEndpoints.Hosts.commentHost + CommentUrls.MY_COMMENT_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", uid);
            jsonObject.put("page", "" + page);
            ApiEndpoints.signJson(jsonObject);
            String url = api_url + "?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString()
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .url(url)
                    .build()
                    .execute(cb);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取某条新闻的评论数量信息
     * @param userid 用户id
     * @param module 模块标识
     * @param catid  分类id
     * @param newsid 新闻id
     * @param cb  回调方法
     */
    public void loadCommentCount(String userid, String module, String catid, String newsid,JsonCallback<CommentCountBean> cb){
        // Unlike the list requests, this callback is typed to CommentCountBean directly rather
        // than wrapped in SingleResult.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module", module);
            jsonObject.put("catid", catid);
            jsonObject.put("contentid", newsid);
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.commentHost + CommentUrls.COUNT_URL + "?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString()
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .url(url)
                    .build()
                    .execute(cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量获取新闻评论数量
     * @param ids 新闻id集合
     * @param cb  回调函数，新闻id与评论数量的映射
     */
    public void loadCommentNumbers(String ids,JsonCallback<SingleResult<HashMap<String,Integer>>> cb){
        JSONObject jsonObject = new JSONObject();
        try {
            // ids goes out as one string; the response maps each news id to its comment count.
            jsonObject.put("ids", ids);
            ApiEndpoints.signJson(jsonObject);
            String url = ApiEndpoints.Hosts.commentHost + CommentUrls.NUM_OF_COMMENTS_URL + "?" + ApiEndpoints.getSignature(jsonObject);
            OkHttpUtils.postString()
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .url(url)
                    .build()
                    .execute(cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
