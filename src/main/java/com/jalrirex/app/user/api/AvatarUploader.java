/*
 * Uploads an avatar image as a multipart POST through OkHttpUtils. The file is read from path
 * joined directly to fileName, and the result goes to the caller's JsonCallback. Both methods send
 * the session auth value and a client value along with the common headers. The signed variant also
 * adds a time and a value encoded from that time and AppConstants.dataSign, and posts to a
 * different path. getInstance creates the one shared instance on its first call.
 */
package com.jalrirex.app.user.api;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.user.constant.ApiPaths;
import com.jalrirex.app.user.model.VestAvatar;
import com.zhy.http.okhttp.OkHttpUtils;

import core.util.base.UuidEncoder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AvatarUploader {

    public static AvatarUploader instance;
    private AvatarUploader(){

    }

    public static AvatarUploader getInstance(){
        if(instance == null){
            instance = new AvatarUploader();
        }
        return instance;
    }

    /**
     * The file path is path + fileName with no separator added, so path must end in one, e.g.
     * "/sdcard/img/" and "a.jpg" give "/sdcard/img/a.jpg". Exceptions thrown while building the
     * request are printed, and the callback is then never called.
     */
    public void uploadAvatarFile(String path, String fileName, String client, JsonCallback<SingleResult<String>> callback) {

        try {
            Map<String, String> params = new HashMap<>();
            params.put("auth", UserSession.getAuth());
            params.put("client", client);

            String url = ApiEndpoints.Hosts.apiHost + ApiPaths.uploadAvatarUrl;

            OkHttpUtils.post().url(url)
                    .addFile("avatar", fileName, new File(path+fileName))
                    .headers(ApiEndpoints.getCommonHeaders())
                    .params(params)
                    .build()
                    .execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does the same upload as uploadAvatarFile, but fixes client to "app" and adds a time-based
     * signature pair to the form fields.
     */
    public void uploadAvatarSigned(String path, String fileName, JsonCallback<SingleResult<VestAvatar>> callback) {

        try {
            Map<String, String> params = new HashMap<>();
            params.put("auth", UserSession.getAuth());
            params.put("client", "app");

            // request time corrected by the server time offset, signed together with the data key
            long t  = System.currentTimeMillis()/1000 + ServerTimePrefs.getTimeDiff();
            // t is in seconds, e.g. a local 1000 s plus a stored difference of 5 gives "1005"; the
            // same number is fed into v so the two fields match.
            params.put("t",t+"");
            params.put("v",UuidEncoder.encode( t + AppConstants.dataSign));

            String url = ApiEndpoints.Hosts.apiHost + ApiPaths.fakeAvatarUrl;

            OkHttpUtils.post().url(url)
                    .addFile("avatar", fileName, new File(path+fileName))
                    .headers(ApiEndpoints.getCommonHeaders())
                    .params(params)
                    .build()
                    .execute(callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
