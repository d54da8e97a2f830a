/*
 * Uploads one image file as a multipart POST to the upload host with the bucket name appended, and
 * delivers the parsed result to the given callback. A single lazily created instance is shared
 * through getInstance.
 */
package com.jalrirex.main.ui.view.webview;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UploadWebImgBean;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.UserSession;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;

import core.util.base.ObjectUtils;

public class WebImageUploader {

    public static WebImageUploader instance;

    private WebImageUploader() {

    }

    /**
     * 单例获取
     *
     * @return 当前实例
     */
    public static WebImageUploader getInstance() {
        if (instance == null) {
            instance = new WebImageUploader();
        }
        return instance;
    }

    /**
     * 客户端上传图片
     *
     * @param upFileParamKey 前面一段参数值，加上客户端编号
     * @param bucketName     请求参数
     * @param filePath       图片地址
     * @param fileName       图片名称
     * @param callback       回调接口
     */
    public void uploadImage(String upFileParamKey, String bucketName, String filePath, String fileName, JsonCallback<SingleResult<UploadWebImgBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        String auth = UserSession.getAuth();
        // Without a login, the auth parameter is left out rather than sent empty.
        if (ObjectUtils.isNotEmpty(auth)) params.put("auth", auth);
        params.put("client", "app");

        String url = ApiEndpoints.Hosts.QINIU_UPLOAD + bucketName;
        HashMap<String, String> headers = new HashMap<>();
        // Common headers go in first, so the two fixed headers below replace any entry of the same
        // name.
        headers.putAll(ApiEndpoints.getCommonHeaders());
        headers.put("Content-Type", "image/*");
        // The User-Agent is the caller's key with the client id appended. For example, key "abc"
        // and id "42" give "abc42".
        headers.put("User-Agent", upFileParamKey + AppConstants.clientId);
        OkHttpUtils//
                .post()//
                .url(url)//
                .addFile("userfile", fileName, new File(filePath))//
                .headers(headers)//
                .params(params)
                .build()//
                .execute(callback);
    }

}
