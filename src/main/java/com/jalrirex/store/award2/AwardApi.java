/*
 * Builds and sends the award-store HTTP requests. Each public method fills a JSONObject from the
 * varargs params plus some fixed fields, then signs it. It uses the string from getSignature as
 * the query of a funHost path and POSTs the same JSON as the body through OkHttpUtils, with the
 * shared headers and JSON media type. The caller's JsonCallback gets the result asynchronously.
 * Which params index maps to which field differs per method. A missing index or a JSON failure is
 * caught and printed, so no request goes out.
 */
package com.jalrirex.store.award2;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AwardStruct;
import com.jalrirex.app.common.model.Commodity;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.store.model.AwardList;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

public class AwardApi {
    /**
     * Created once when the class loads. The field is public and not final, so other code can
     * replace or clear it.
     */
    public static AwardApi instance = new AwardApi();

    private AwardApi(){}

    public static AwardApi getInstance(){
        // Builds a new instance only when the field has been set to null; otherwise the one made
        // at class load is returned.
        if(instance==null)instance = new AwardApi();

        return instance;
    }

    public void loadCommodities(JsonCallback<ListResult<Commodity>> callback,Object ...params){
        JSONObject json = new JSONObject();
        try {
            // params[1] becomes fa_id and params[2] becomes channel. With fewer than three
            // arguments the index error is caught below and no request is sent.
            json.put("fa_id", params[1]);
            json.put("channel", params[2]);
            json.put("dosubmit", 1);
            // Every field must be put before this call and before getSignature, since both take
            // the finished object; a field added afterwards would not be seen by them.
            ApiEndpoints.signJson(json);
            // The signature string forms the whole query, as funHost + awardInfoPath + "?" +
            // signature, while the JSON itself travels as the POST body.
            String url = ApiEndpoints.Hosts.funHost + ApiEndpoints.awardInfoPath + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(json.toString()).build().execute(callback);
        } catch (Exception e) {
            // Catches a JSONException from put or an index error from params. It is only printed,
            // so the callback receives neither a response nor an error.
            e.printStackTrace();
        }
    }

    // 获取商品列表接口
    public void loadCommodityList(JsonCallback<ListResult<Commodity>> callback, Object ...params){
        JSONObject json = new JSONObject();
        try {
            // Paged request. params[1] is the page, [2] the channel, [3] typeid and [4] tag, so at
            // least five arguments are needed.
            json.put("page",params[1]);
            json.put("channel", params[2]);
            json.put("typeid", params[3]);
            json.put("tag", params[4]);
            // Page size is fixed at 15 here and in both record-list methods below.
            json.put("pagesize", 15);
            json.put("dosubmit", 1);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.funHost + ApiEndpoints.awardListsPath + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(json.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 礼品：刷新兑换码
    public void renewAwardCode(JsonCallback<SingleResult<AwardStruct>> callback, Object ...params) {
        JSONObject json = new JSONObject();
        try {
            // Reads params[0] as fre_id and puts no other field before signing.
            json.put("fre_id",params[0]);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.funHost + ApiEndpoints.awardRenewCodePath + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(json.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取中奖记录接口
    public void loadAwardRecords(JsonCallback<SingleResult<AwardList>> callback, Object ...params) {
        JSONObject json = new JSONObject();
        try {
            // channel is always the string "0", and only the page in params[1] comes from the
            // caller.
            json.put("channel", "0");
            json.put("page", params[1]);
            json.put("pagesize", 15);
            json.put("dosubmit", 1);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.funHost + ApiEndpoints.awardItemGetRecordPath + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(json.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as loadAwardRecords. Only the path, awardExchangeRecordPath, differs, and the
     * result type is again SingleResult<AwardList>.
     */
    public void loadAwardList(JsonCallback<SingleResult<AwardList>> callback, Object ...params) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", "0");
            json.put("page", params[1]);
            json.put("pagesize", 15);
            json.put("dosubmit", 1);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.funHost + ApiEndpoints.awardExchangeRecordPath + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(json.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        /**
         * params[1] is mobile, [2] itemid, [3] changenum and [4] uoid. The reply is read as a
         * plain String inside SingleResult.
         */
        public void submitExchange(JsonCallback<SingleResult<String>> callback, Object ...params) {
            JSONObject json = new JSONObject();
            try {
                json.put("mobile", params[1]);
                json.put("itemid", params[2]);
                json.put("changenum", params[3]);
                json.put("uoid", params[4]);
                ApiEndpoints.signJson(json);
                String url = ApiEndpoints.Hosts.funHost + ApiEndpoints.awardExchangePath + "?" + ApiEndpoints.getSignature(json);
                OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(json.toString()).build().execute(callback);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    /**
     * Uses the same four-slot layout as submitExchange, with frig_id in place of changenum, and is
     * sent to awardItemGetPath.
     */
    public void submitMailAddress(JsonCallback<SingleResult<String>> callback, Object ...params) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", params[1]);
            json.put("itemid", params[2]);
            json.put("frig_id", params[3]);
            json.put("uoid", params[4]);
            ApiEndpoints.signJson(json);
            String url = ApiEndpoints.Hosts.funHost + ApiEndpoints.awardItemGetPath + "?" + ApiEndpoints.getSignature(json);
            OkHttpUtils.postString().url(url).headers(ApiEndpoints.getHeaders()).mediaType(ApiEndpoints.getJsonMediaType()).content(json.toString()).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
