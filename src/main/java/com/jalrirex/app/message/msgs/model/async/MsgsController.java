/*
 * Builds and sends the message-center HTTP requests through OkHttpUtils and hands each response to
 * the caller's JsonCallback. Single-message, list, delete and mark-read calls follow the same
 * steps: they put their parameters in a JSONObject, pass it to ApiEndpoints.signJson, append
 * ApiEndpoints.getSignature to the URL and post the object as the JSON body. The two unread-count
 * calls are GETs that carry a version parameter and the common headers. The load* methods use
 * UserSession.isLogin() to choose between the logged-in notice endpoints and the public
 * noticepublic endpoints. An exception while building a request is only printed, so in that case
 * the callback is never invoked.
 */
package com.jalrirex.app.message.msgs.model.async;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.message.msgs.model.bean.MsgCountBean;
import com.jalrirex.app.message.msgs.model.bean.MsgListData;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

/**
 * Holds no state of its own apart from the shared instance. Each method starts a request through
 * OkHttpUtils.execute and returns, and results reach the caller only through the callback.
 */
public class MsgsController {
    public static MsgsController instance;
    private MsgsController() {

    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static MsgsController getInstance() {
        if (instance == null) instance = new MsgsController();
        return instance;
    }


    /**
     * Sends msgid as the string it was given, while getMsgByID converts it to an int first.
     */
    public void deleteMsg(String id, JsonCallback<SingleResult<Boolean>> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("msgid", id);
            // Signing runs before the URL and the body are built, so the query string and the
            // posted JSON both come from the object as it is after signJson.
            ApiEndpoints.signJson(object);

            String url = ApiEndpoints.Hosts.apiHost+"/api/2/notice/del?"+ApiEndpoints.getSignature(object);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).
                    content(object.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getMsgByID(String id, JsonCallback<SingleResult<MsgListData>> callback) {
        JSONObject object = new JSONObject();
        try {
            // A non-numeric id throws NumberFormatException here. The catch below swallows it, so
            // no request is sent and the callback receives nothing.
            object.put("msgid", Integer.parseInt(id));
            ApiEndpoints.signJson(object);

            String url = ApiEndpoints.Hosts.apiHost+"/api/2/notice/getnote?"+ApiEndpoints.getSignature(object);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).
                    content(object.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getMsgCount(JsonCallback<SingleResult<MsgCountBean>> callback) {
        try {
            JSONObject object = new JSONObject();
            String url = ApiEndpoints.Hosts.apiHost+"/api/2/notice/getnew";
            // Count requests carry no signed body; only the version parameter is added to the
            // query string.
            url = ApiEndpoints.appendVersionParam(url);

            OkHttpUtils.get().url(url).headers(ApiEndpoints.getCommonHeaders()).build().execute(callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPublicMsgByID(String id, JsonCallback<SingleResult<MsgListData>> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("msgid", Integer.parseInt(id));
            ApiEndpoints.signJson(object);

            String url = ApiEndpoints.Hosts.apiHost+"/api/2/noticepublic/getnote?"+ApiEndpoints.getSignature(object);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).
                    content(object.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPublicMsgCount(JsonCallback<SingleResult<MsgCountBean>> callback) {
        try {
            JSONObject object = new JSONObject();
            String url = ApiEndpoints.Hosts.apiHost+"/api/2/noticepublic/getnew";
            url = ApiEndpoints.appendVersionParam(url);

            OkHttpUtils.get().url(url).headers(ApiEndpoints.getCommonHeaders()).build().execute(callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged-in users are served by /notice/getnote and everyone else by /noticepublic/getnote.
     * Both deliver a MsgListData to the same callback.
     */
    public void loadMsgByID(String id, JsonCallback<SingleResult<MsgListData>> callback) {
        if (UserSession.isLogin()) getMsgByID(id, callback);
        else getPublicMsgByID(id, callback);
    }

    /**
     * Requests a count only when the user is logged in. Otherwise nothing is sent and the callback
     * is never called.
     */
    public void loadMsgCount(JsonCallback<SingleResult<MsgCountBean>> callback) {
        if (UserSession.isLogin()) getMsgCount(callback);
    }

    public void loadMsgList(int page, JsonCallback<SingleResult<MsgListData>> callback) {
        JSONObject object = new JSONObject();
        try {
            // The page number is sent as a string, so page 3 goes out as "3".
            object.put("page", page+"");
            ApiEndpoints.signJson(object);

            String url = ApiEndpoints.Hosts.apiHost+"/api/2/notice/lists?"+ApiEndpoints.getSignature(object);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).
                    content(object.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes list loading the same way loadMsgByID routes single messages: the notice list when
     * logged in, the public list otherwise.
     */
    public void loadMsgs(int page, JsonCallback<SingleResult<MsgListData>> callback) {
        if (UserSession.isLogin()) loadMsgList(page, callback);
        else loadPublicMsgList(page, callback);
    }

    public void loadPublicMsgList(int page, JsonCallback<SingleResult<MsgListData>> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page+"");
            ApiEndpoints.signJson(object);

            String url = ApiEndpoints.Hosts.apiHost+"/api/2/noticepublic/lists?"+ApiEndpoints.getSignature(object);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).
                    content(object.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a message as read through /notice/setreaded. As in deleteMsg, the id is sent as a
     * string and the callback receives a Boolean result.
     */
    public void readMsg(String id, JsonCallback<SingleResult<Boolean>> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("msgid", id);
            ApiEndpoints.signJson(object);

            String url = ApiEndpoints.Hosts.apiHost+"/api/2/notice/setreaded?"+ApiEndpoints.getSignature(object);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).
                    content(object.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
