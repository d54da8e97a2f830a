/*
 * Builds and sends award-related POST requests: submitting an item, submitting a record, paging
 * through award records, sending recipient details, and checking an app right for a content id.
 * Each method fills a fresh JSONObject with its fields plus the auth token or user id from
 * UserSession. It then turns that object through ApiEndpoints into a query string appended to host
 * and path, and posts the same object as a JSON body with the shared headers. Replies reach the
 * caller's JsonCallback through OkHttpUtils. Any exception while building the request is printed
 * and swallowed, so the callback hears nothing in that case.
 */
package com.jalrirex.app.common.api;

import com.jalrirex.app.base.model.template.ObjResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.AppRightResultStruct;
import com.jalrirex.app.common.model.Cdtv5AwardStruct;
import com.jalrirex.app.common.model.Cdtv5MyAwardStruct;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.UserSession;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

public class AwardApi {

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static AwardApi instance;

    /**
     * Returns the shared instance, creating it on the first call; the second null check inside the
     * lock stops two threads that both passed the first check from each creating one.
     */
    public static AwardApi getInstance() {
        if (instance == null) {
            synchronized (AwardApi.class) {
                if (instance == null) {
                    instance = new AwardApi();

                }
            }
        }

        return instance;
    }

    /**
     * Posts the item id, the current session auth and dosubmit set to 1 to channelAwardInfoPath on
     * funHost, and reads the reply as a Cdtv5MyAwardStruct result.
     */
    public void submitItem(String itemId, JsonCallback<SingleResult<Cdtv5MyAwardStruct>> callback){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("item_id",itemId);
            jsonObject.put("auth", UserSession.getAuth());
            jsonObject.put("dosubmit","1");

            //签名
            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.funHost+ApiEndpoints.channelAwardInfoPath + "?" + ApiEndpoints.getSignature(jsonObject);

            // The body is serialized after signJson has run on the same object used for the query
            // string, so anything signJson adds to the object appears in both.
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        }catch (Exception e){
            // Failures while building the request are only printed; the callback is not called, so
            // a caller waiting on it gets no reply.
            e.printStackTrace();
        }
    }

    /**
     * Same request shape as submitItem, but keyed by record id and sent to
     * channelAwardItemGetRecordInfoPath.
     */
    public void submitRecord(String recordId, JsonCallback<SingleResult<Cdtv5MyAwardStruct>> callback){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("dosubmit", "1");
            jsonObject.put("record_id", recordId);
            jsonObject.put("auth", UserSession.getAuth());

            //签名
            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.funHost+ApiEndpoints.channelAwardItemGetRecordInfoPath + "?" + ApiEndpoints.getSignature(jsonObject);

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
     * Requests one page of award records for a channel; page is passed through as given while
     * pagesize is fixed at 15, so callers cannot change the page length here.
     */
    public void loadAwards(String channel, int page, JsonCallback<SingleResult<Cdtv5AwardStruct>> callback){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("channel",channel);
            jsonObject.put("auth", UserSession.getAuth());
            jsonObject.put("page",page);
            jsonObject.put("pagesize",15);
            jsonObject.put("dosubmit","1");

            //签名
            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.funHost+ApiEndpoints.channelAwardItemGetRecordPath + "?" + ApiEndpoints.getSignature(jsonObject);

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
     * Sends the real name, mobile and address for an item and record to channelAwardItemGetPath,
     * with the reply wrapped as an ObjResult. Nothing is validated here, so empty strings are sent
     * as they are, and a null value makes org.json drop that key from the object.
     */
    public void submitRecipientInfo(String itemId, String recordId, String realName
            , String mobile, String address, JsonCallback<SingleResult<ObjResult>> callback){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("item_id",itemId);
            jsonObject.put("record_id",recordId);
            jsonObject.put("realname",realName);
            jsonObject.put("mobile",mobile);
            jsonObject.put("address",address);
            jsonObject.put("auth", UserSession.getAuth());
            jsonObject.put("dosubmit","1");

            //签名
            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.funHost+ApiEndpoints.channelAwardItemGetPath + "?" +
                    ApiEndpoints.getSignature(jsonObject);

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
     * Unlike the other methods here, this targets baseHost and sends the session user id instead
     * of the auth token, alongside the content id.
     */
    public void loadAppRight(String contentId,JsonCallback<SingleResult<AppRightResultStruct>> callback){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("contentid",contentId);
            jsonObject.put("userid",UserSession.getUserId());
            // not signed; the query string is built from the raw parameters
            String url = ApiEndpoints.Hosts.baseHost+ApiEndpoints.appRightPath + "?" + ApiEndpoints.getSignature(jsonObject);

            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
