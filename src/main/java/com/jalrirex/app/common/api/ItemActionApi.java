/*
 * Posts an item action, keyed by category id, item id and auth, to listClickPath on baseHost as a
 * signed JSON request whose result is read as a string.
 */
package com.jalrirex.app.common.api;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

public class ItemActionApi {

    public static ItemActionApi instance;

    private ItemActionApi() {
    }

    public static ItemActionApi getInstance() {
        if (instance == null) {
            instance = new ItemActionApi();
        }

        return instance;
    }


    /**
     * params must hold at least three values in the order category id, item id, auth. With fewer,
     * the index throws, the catch prints it and the callback is never called.
     */
    public void submitItemAction(JsonCallback<SingleResult<String>> callback, Object... params) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("catid", params[0]);
            jsonObject.put("id", params[1]);
            jsonObject.put("auth", params[2]);

            ApiEndpoints.signJson(jsonObject);
            //签名后的
            String url = ApiEndpoints.Hosts.baseHost + ApiEndpoints.listClickPath + "&" + ApiEndpoints.getSignature(jsonObject);
            // The signature is joined with & rather than ?, which forms a well-formed URL only
            // when listClickPath already holds a query part.
            OkHttpUtils.postString().url(url)
                    .headers(ApiEndpoints.getHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(jsonObject.toString())
                    .build().execute(callback);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
