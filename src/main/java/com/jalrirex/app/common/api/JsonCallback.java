package com.jalrirex.app.common.api;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.UserSession;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import core.util.base.ObjectUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON请求回调
 */
public abstract class JsonCallback<T> extends Callback<T> {
    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        // The body is read once as a string, so it cannot be read again after this.
        String strs = response.body().string();
        // Only org.json errors are caught here. A body that is not a JSON object, or a 90006 reply
        // without "message", is reported as an IOException. Errors thrown by fastjson while parsing are not caught.
        try {
            JSONObject job = new JSONObject(strs);
            if (job.has("code") && job.getInt("code") == 90006) {
                // 账号在别处登录：通知界面并清除本地登录信息
                String message = job.getString("message");
                Intent intent = new Intent("com.jalrirex.app_com.userinfo.repeat.login");
                intent.putExtra("msg", message);
                BaseApplication.getInstance().sendBroadcast(intent);
                // The session is cleared only if a login exists. The broadcast is sent either way,
                // and the response is still parsed and returned.
                if (ObjectUtils.isNotEmpty(UserSession.getAuth())) {
                    UserSession.clear();
                }
            }
            return JSON.parseObject(strs, mType);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }
}
