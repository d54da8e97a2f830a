/*
 * Joins a websocket room. start builds a room id from the app prefix, module, content id and
 * message id. When the socket is down or the room has changed, it closes the current connection,
 * trades an AES-encrypted identity payload for a session token, and opens the socket on a URL
 * carrying that token. The room id is kept in static state that both sendEnterMsg overloads read,
 * so start must run first for the enter message to name the right room. The other methods pass
 * straight through to the WSManager singleton.
 */
package com.jalrirex.app.common.websocket;

import android.content.Context;
import android.util.Log;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.model.WsToken;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.crypto.AesUtil;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.google.gson.JsonObject;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * websocket工具类，负责websocket初始化连接
 */
public class WSUtil {

    /**
     * Holds "" until start receives a non-empty content id and message id. It is updated before
     * the connection attempt, so it holds the new room even if the token request then fails.
     */
    private static String mCurrentRoomId = "";

    /**
     * 获取当前房间号
     */
    public static String getRoomId() {
        return mCurrentRoomId;
    }

    /**
     * Fixed 16-byte initialization vector used for every session payload encrypted in
     * requestSessionAndConnect.
     */
    private static final byte[] AES_CBC_IV = {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Guests send empty user name and id. Any exception, including a secret shorter than 16
     * characters failing substring, is printed, and no connection is made.
     */
    private static void requestSessionAndConnect(Context context) {
        try {
            JSONObject object = new JSONObject();

            if (UserSession.isLogin()) {
                object.put("username", UserSession.getUserInfo().getUsername());
                object.put("userid", UserSession.getUserId());
            } else {
                object.put("username", "");
                object.put("userid", "");
            }
            object.put("client_id", ScreenUtil2.getDeviceId(context));
            object.put("appid", ApiEndpoints.defaultPrefix);
            object.put("timestamp", ServerTimePrefs.getServerTimeMillis());
            String content = object.toString();

            // The first 16 characters of the app_secret resource, in the platform default charset,
            // give the 16-byte key that AES-128 expects.
            byte[] key = BaseApplication.getInstance().getString(R.string.app_secret).substring(0, 16).getBytes();
            String encrypted = AesUtil.encryptToBase64(content, key, AES_CBC_IV);
            VoteApi.getInstance().loginWithToken(ApiEndpoints.defaultPrefix, encrypted, new JsonCallback<SingleResult<WsToken>>() {
                @Override
                public void onResponse(SingleResult<WsToken> result) {
                    // Only a non-null result with code 0 and a non-empty token opens the socket.
                    // Any other response, and onError, leaves it disconnected with no retry here.
                    if (ObjectUtils.isNotEmpty(result)) {
                        if (result.getCode() == 0) {
                            if (ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getToken())) {
                                String token = result.getData().getToken();
                                // Example: token "abc" gives ossHost followed by
                                // "/im?_sessionId=abc".
                                StringBuffer wsUrlBuffer = new StringBuffer()
                                        .append(ApiEndpoints.Hosts.ossHost)
                                        .append("/im?_sessionId=")
                                        .append(token);
                                WSManager.getInstance().init(wsUrlBuffer.toString());
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isConnect() {
        return WSManager.getInstance().isConnect();
    }

    public static void registerWSDataListener(WSManager.WebSocketDataListener listener) {
        WSManager.getInstance().registerWSDataListener(listener);
    }

    public static void send(String text) {
        WSManager.getInstance().send(text);
    }

    /**
     * 发送进入房间信息，是否需要登录身份，通过UserSession判断
     */
    public static void sendEnterMsg() {
        // The login flag is read from UserSession at send time, and the room id is whatever start
        // last stored.
        try {
            JsonObject jo = new JsonObject();
            jo.addProperty("action", "im.joinRoom");
            jo.addProperty("roomId", mCurrentRoomId);
            jo.addProperty("login", UserSession.isLogin());
            send(jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据相关参数组建websocket roomId，通过当前逻辑判断是否需要重连
     */
    public static void start(Context context, String module, String contentId, String msgId) {
        // An empty content id or message id leaves both the connection and the stored room id
        // untouched.
        if (ObjectUtils.isNotEmpty(contentId) && ObjectUtils.isNotEmpty(msgId)) {
            //1、获取参数
            StringBuffer roomIdBuffer = new StringBuffer()
                    .append(ApiEndpoints.defaultPrefix).append("_")
                    .append(module).append("_")
                    .append(contentId).append("-")
                    .append(msgId);
            // Example: prefix "p", module "video", content id "12" and message id "7" give
            // "p_video_12-7".
            String roomId = roomIdBuffer.toString();
            Log.e("WSManager", roomId);
            //2、判断参数赋值与是否已经连接，相同则不需要重新连接
            if (!WSManager.getInstance().isConnect() || !roomId.equals(mCurrentRoomId)) {
                mCurrentRoomId = roomId;
                stop();
                requestSessionAndConnect(context);
            }
        }
    }

    public static void stop() {
        // 1001 is the WebSocket "going away" close code.
        WSManager.getInstance().disconnect(1001, "");
    }

    public static void unregisterWSDataListener(WSManager.WebSocketDataListener listener) {
        WSManager.getInstance().unregisterWSDataListener(listener);
    }

    /**
     * Same as the no-argument overload, except that the caller supplies the login flag.
     */
    public static void sendEnterMsg(boolean isLogin) {
        try {
            JsonObject jo = new JsonObject();
            jo.addProperty("action", "im.joinRoom");
            jo.addProperty("roomId", mCurrentRoomId);
            jo.addProperty("login", isLogin);
            send(jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
