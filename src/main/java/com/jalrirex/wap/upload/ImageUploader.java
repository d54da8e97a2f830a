/*
 * Sends an image file to the upload server as a multipart POST and reports the parsed reply to the
 * given callback. The request carries the common API headers, an image content type, and a
 * User-Agent made of the given agent followed by the client id. Its form params hold client=app
 * and, when the user is logged in, the auth token.
 */
package com.jalrirex.wap.upload;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UploadWebImgBean;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.UserSession;
import com.zhy.http.okhttp.OkHttpUtils;

import core.util.base.ObjectUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片上传
 */
public class ImageUploader {

    public static ImageUploader instance;

    /**
     * Created lazily on the first call and then reused.
     */
    public static ImageUploader getInstance() {
        if (instance == null) {
            instance = new ImageUploader();
        }
        return instance;
    }

    private ImageUploader() {
    }

    public void upload(String userAgent, String url, String filePath, String fileName, JsonCallback<SingleResult<UploadWebImgBean>> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            String auth = UserSession.getAuth();
            if (ObjectUtils.isNotEmpty(auth)) {
                params.put("auth", auth);
            }
            params.put("client", "app");

            // url is appended to the upload host to form the full endpoint.
            String path = ApiEndpoints.Hosts.qUploadUrl + url;
            Map<String, String> head = new HashMap<>();
            head.putAll(ApiEndpoints.getCommonHeaders());
            head.put("Content-Type", "image/*");
            head.put("User-Agent", userAgent + AppConstants.clientId);
            // The file goes in the userfile form field under fileName; exceptions while building
            // the request are only printed, and the callback is not called for them.
            OkHttpUtils.post().url(path).addFile("userfile", fileName, new File(filePath))
                    .headers(head).params(params).build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
