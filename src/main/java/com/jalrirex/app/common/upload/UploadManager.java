/*
 * Wraps the two HTTP calls of a sliced upload behind one lazily created instance.
 * requestUploadToken posts a signed JSON description of the file and leaves the reply to the given
 * callback. uploadSlice posts the raw bytes of one slice to a URL built from the session auth and
 * the token.
 */
package com.jalrirex.app.common.upload;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.app.common.videorecode.model.UploadBackBean;
import com.jalrirex.app.common.videorecode.model.UploadTokenBean;
import com.jalrirex.app.common.videorecode.util.FileMd5Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import org.json.JSONObject;

import core.util.base.ObjectUtils;

/**
 * 文件上传管理
 *
 */

public class UploadManager {

    public static UploadManager instance = null;

    public static UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    private UploadManager() {

    }

    /**
     * Any exception in this block is only printed, so the callback gets no onError here, unlike in
     * uploadSlice.
     */
    public void requestUploadToken(FileItem fileItem, String networkType, JsonCallback<SingleResult<UploadTokenBean>> callback) {
        try {
            File uploadFile = new File(fileItem.getImagePath());
            // The MD5 is computed only when the item has none, and it is stored on the item, so a
            // later token request for the same item skips hashing.
            if (!ObjectUtils.isNotEmpty(fileItem.getMd5())) {
                String md5 = FileMd5Util.getFileMd5(uploadFile);
                fileItem.setMd5(md5);
            }
            //文件令牌申请参数
            JSONObject json = new JSONObject();
            json.put("auth", UserSession.getAuth());//用户认证
            json.put("md5", fileItem.getMd5());//文件md5
            json.put("name", uploadFile.getName());//文件名字
            json.put("networktype", networkType);//网络类型
            // Size is the file's current length, sent as a string.
            json.put("size", uploadFile.length() + "");//文件大小

            ApiEndpoints.signJson(json);

            String uploadUrl = ApiEndpoints.Hosts.cdnHost + ApiEndpoints.sliceUploadTokenPath + "?" + ApiEndpoints.getSignature(json);

            OkHttpUtils.postString()
                    .headers(ApiEndpoints.getCommonHeaders())
                    .mediaType(ApiEndpoints.getJsonMediaType())
                    .content(json.toString())
                    .url(uploadUrl)
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadSlice(String token, byte[] content, JsonCallback<SingleResult<UploadBackBean>> callback) {
        try {
            String uploadUrl = ApiEndpoints.Hosts.cdnHost + ApiEndpoints.sliceUploadPath + "?auth="
                    + UserSession.getAuth() + "&token=" + token;
            ByteBodyRequestBuilder builder = RequestBuilderFactory.newBytesBuilder();
            builder.setUrl(uploadUrl);
            builder.content(content);
            builder.build().execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures reach the callback with a null Call, so SliceCallback's error path runs.
            callback.onError(null, e);
        }
    }
}
