/*
 * Singleton that sends the two comment detail requests: one for the comment itself and one for a
 * page of its replies. Each method builds a JSON body, signs it with ApiEndpoints.signJson, adds
 * the getSignature string to the URL query, and posts the body as JSON through OkHttpUtils. The
 * parsed result goes to the JsonCallback the caller supplies.
 */
package com.jalrirex.app.message.commentdetail.model.async;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.message.commentdetail.model.bean.CommentReplyListData;
import com.jalrirex.app.message.commentdetail.model.bean.MsgCommentDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

public class CommentDetailController {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static CommentDetailController instance;

    private CommentDetailController() {
    }

    public static CommentDetailController getInstance() {
        if (instance == null) {
            instance = new CommentDetailController();
        }
        return instance;
    }

    /**
     * 加载评论
     */
    public void loadCommentContent(String app_id,String module, String commentId, JsonCallback<SingleResult<MsgCommentDetailBean>> callback) {
        String api = "/api/Message/commentInfo";
        JSONObject jSONObject = new JSONObject();
        try {
            // module is sent as given only when app_id passes ObjectUtils.isNotEmpty and does not
            // contain "rmt_". Otherwise the fixed value "rmt" is sent, so app_id "rmt_12" gives
            // module "rmt".
            if(ObjectUtils.isNotEmpty(app_id) && !app_id.contains("rmt_") ){
                jSONObject.put("module", module);
            }else {
                jSONObject.put("module", "rmt");
            }

            jSONObject.put("commentid", commentId);
            // Signing comes after every field is put and before the URL and body are read, so both
            // come from the signed JSON.
            ApiEndpoints.signJson(jSONObject);//加签名
            String url = ApiEndpoints.Hosts.commentHost + api + "?" + ApiEndpoints.getSignature(jSONObject);
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jSONObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            // An exception while the request is built is printed here and the callback is never
            // called, so the caller gets neither onResponse nor onError.
            e.printStackTrace();
        }
    }

    /**
     * Same request shape and module rule as loadCommentContent, with paging fields added.
     */
    public void loadCommentReply(String app_id,String module, String commentId,int page,int pagesize, JsonCallback<SingleResult<CommentReplyListData>> callback) {
        String api = "/api/Message/replyCommentList";
        JSONObject jSONObject = new JSONObject();
        try {

            if(ObjectUtils.isNotEmpty(app_id) && !app_id.contains("rmt_") ){
                jSONObject.put("module", module);
            }else {
                jSONObject.put("module", "rmt");
            }

            jSONObject.put("commentid", commentId);
            // page and pagesize are sent as strings, so page 2 becomes "2".
            jSONObject.put("page", "" + page);
            jSONObject.put("pagesize", "" + pagesize);
            ApiEndpoints.signJson(jSONObject);//加签名
            String url = ApiEndpoints.Hosts.commentHost + api + "?" + ApiEndpoints.getSignature(jSONObject);
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jSONObject.toString())
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
