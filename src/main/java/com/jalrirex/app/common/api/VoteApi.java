/*
 * Sends vote, comment, thumbs-up and login requests, each as a JSON POST whose parameters also
 * form the query string. Every method fills a fresh JSONObject from its arguments and passes it
 * through ApiEndpoints.signJson and getSignature. It then posts the object as the body with the
 * JSON media type, and the reply reaches the given JsonCallback. Callers supply auth, uuid and ids
 * themselves instead of these being read from a session. Only loginWithToken reports a build
 * failure to its callback; the other methods print the exception and never call back.
 */
package com.jalrirex.app.common.api;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ReviewDetails;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.model.VoteData;
import com.jalrirex.app.common.model.VoteResultStruct;
import com.jalrirex.app.common.model.WsToken;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoteApi {
    private static VoteApi instance;

    private VoteApi() {
    }

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static VoteApi getInstance() {
        if (instance == null) {
            instance = new VoteApi();
        }
        return instance;
    }

    /**
     * 获取投票数据
     */
    public void fetchVoteData(JsonCallback<SingleResult<VoteData>> callback, int subjectid, String uuid, String auth){
        // Sends subject id, uuid and auth to voteResultPath; the reply is parsed as VoteData, the
        // same type fetchVoteStatus reads from voteShowPath.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("subjectid",subjectid);
            jsonObject.put("uuid",uuid);
            jsonObject.put("auth",auth);

            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.baseHost+ApiEndpoints.voteResultPath + "?" + ApiEndpoints.getSignature(jsonObject);

            // Body and query string both come from the object after signing, so they carry the
            // same fields.
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取评论数据
     */
    public void fetchReviews(JsonCallback<SingleResult<ReviewDetails>> callback, String commentid, int page
            ,int pagesize, String auth, String clientId){
        // page and pagesize are taken from the caller as given, and client_id travels with the
        // comment id and auth.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("commentid",commentid);
            jsonObject.put("page",page);
            jsonObject.put("pagesize",pagesize);
            jsonObject.put("auth",auth);
            jsonObject.put("client_id",clientId);

            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.baseHost+ApiEndpoints.commentInitPath + "&" + ApiEndpoints.getSignature(jsonObject);

            // As with item clicks, the signature is appended with &, so commentInitPath must
            // already contain a query part for the URL to be well formed.
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 投票
     */
    public void submitVote(JsonCallback<SingleResult<VoteResultStruct>> callback, int subjectId, String auth, String uuid
            , List<Integer> radio){
        // jsonArray collects the chosen option ids that go out under the radio key.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonObject.put("subjectid",subjectId);
            jsonObject.put("auth",auth);
            jsonObject.put("uuid",uuid);

            //radio
            if (radio != null && radio.size() > 0){
                // Copies the ids in list order, so a list of 3 and 7 becomes "radio":[3,7]; a null
                // or empty list skips this loop and leaves the array empty.
                for (int i = 0;i<radio.size();i++){
                    jsonArray.put(radio.get(i));
                }
            }
            // The key is always added, so with nothing chosen the server receives an empty radio
            // array rather than a missing field.
            jsonObject.put("radio",jsonArray);

            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.baseHost+ApiEndpoints.votePostPath + "?" + ApiEndpoints.getSignature(jsonObject);

            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 投票状态
     */
    public void fetchVoteStatus(JsonCallback<SingleResult<VoteData>> callback, int subjectId, String uuid, String auth){
        // Sends the same three fields as fetchVoteData, but to voteShowPath.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subjectid", subjectId);
            jsonObject.put("uuid", uuid);
            jsonObject.put("auth", auth);

            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.voteShowPath + "?" + ApiEndpoints.getSignature(jsonObject);

            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a like action for a category and item, with status passed through unchanged.
     */
    public void submitThumbsUp(JsonCallback<SingleResult<ThumbsUp>> callback, String auth, String catid, String id, String uuid, String status, int number, String source) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth",auth);
            jsonObject.put("catid",catid);
            jsonObject.put("id",id);
            jsonObject.put("uuid",uuid);
            jsonObject.put("status",status);
            // number is sent as a string, so 5 goes out as "5" rather than as a JSON number.
            jsonObject.put("number",""+number);

            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.baseHost+ ApiEndpoints.indexLikePath + "?" + ApiEndpoints.getSignature(jsonObject);

            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the like status for a category and item under the given auth and uuid.
     */
    public void getThumbsUpStatus(JsonCallback<SingleResult<ThumbsUpData>> callback, String catid, String id, String auth, String uuid, String source) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("catid",catid);
            jsonObject.put("id",id);
            jsonObject.put("auth",auth);
            jsonObject.put("uuid",uuid);
            jsonObject.put("source","rmt");

            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.baseHost+ ApiEndpoints.indexStatusPath+ "?" + ApiEndpoints.getSignature(jsonObject);

            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //login cdtv with token
    public void loginWithToken(String appId, String token, JsonCallback<SingleResult<WsToken>> callback){
        // The host is ossBucket with a literal /member/login path, and getCommonHeaders is used
        // where every other request in this class uses getHeaders.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token",token);
            jsonObject.put("appid",appId);

            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.ossBucket+"/member/login" + "?" + ApiEndpoints.getSignature(jsonObject);

            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);

        }catch (Exception e){
            e.printStackTrace();
            // A build failure here is passed to the callback with a null call, so the caller still
            // receives onError.
            callback.onError(null,e);
        }
    }

}
