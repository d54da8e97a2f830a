/*
 * Fetches a signed play address from the server for one of three source kinds and returns the
 * parsed reply on the main thread. The three public getters differ only in endpoint path, in the
 * JSON key for the id and in the optional type, and all of them funnel into post. That method
 * builds and signs the JSON request and sends it asynchronously with OkHttp. It then parses the
 * body with Gson into SingleResult<NewPlayUrl> and delivers either the result or the error through
 * the main-thread handler.
 */
package com.syvorix.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.params.ApiEndpoints;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Resolves the play address to send to the renderer: live (ZB), replay (HF) and on-demand (DB)
 * sources, through the same signed play-url endpoints as the app's players.
 */
public class DlnaPlayController {

    private static DlnaPlayController INSTANCE = null;

    private static String sBaseHost;
    private static String sAppKey;
    private static String sAppSecret;

    /**
     * One client and one main-looper handler serve all requests. The handler is how every callback
     * ends up on the UI thread.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DlnaPlayController() {
    }

    public static void init(String baseHost, String appKey, String appSecret) {
        sBaseHost = baseHost;
        sAppKey = appKey;
        sAppSecret = appSecret;
    }

    public static synchronized DlnaPlayController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DlnaPlayController();
        }
        return INSTANCE;
    }

    /** Live stream address; type 0 is live. */
    public void getZBPlayUrl(Context context, ObjectCallback<SingleResult<NewPlayUrl>> callback, String vid) {
        post(ApiEndpoints.PlayUrlPaths.liveUrlPath, "liveurl", vid, 0, callback);
    }

    /** Replay address; type 2 is replay. The caller adds the start and end times. */
    public void getHFPlayUrl(Context context, ObjectCallback<SingleResult<NewPlayUrl>> callback, String vid) {
        post(ApiEndpoints.PlayUrlPaths.hfUrlPath, "hfurl", vid, 2, callback);
    }

    /** On-demand video address. */
    public void getDBPlayUrl(Context context, ObjectCallback<SingleResult<NewPlayUrl>> callback, String vid) {
        // Sends no type field at all, unlike the live and replay requests.
        post(ApiEndpoints.PlayUrlPaths.videoUrlPath, "videourl", vid, null, callback);
    }

    private void post(String path, String key, String vid, Integer type,
                      final ObjectCallback<SingleResult<NewPlayUrl>> callback) {
        Request request;
        try {
            JSONObject json = new JSONObject();
            json.put(key, vid);
            // A null type leaves the field out, as for on-demand. The values 0 and 2 are written
            // as numbers.
            if (type != null) {
                json.put("type", type);
            }
            // Signing runs before the query string and the body are built, so both are taken from
            // the JSON as it stands after this call.
            ApiEndpoints.signJson(json);
            // Without init, the default host from ApiEndpoints is used.
            String host = sBaseHost != null ? sBaseHost : ApiEndpoints.Hosts.baseHost;
            Request.Builder builder = new Request.Builder()
                    .url(host + path + "?" + ApiEndpoints.getSignature(json))
                    .post(RequestBody.create(ApiEndpoints.getJsonMediaType(), json.toString()));
            for (Map.Entry<String, String> h : ApiEndpoints.getHeaders().entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            // The appkey header is set after the shared headers, so it replaces any header of the
            // same name from ApiEndpoints.
            if (sAppKey != null) {
                builder.header("appkey", sAppKey);
            }
            request = builder.build();
        } catch (Exception e) {
            deliverError(callback, null, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, for example "HTTP 500", so it
                    // reaches onError the same way network failures do.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    Type t = new TypeToken<SingleResult<NewPlayUrl>>() {
                    }.getType();
                    // Parsing happens here on OkHttp's background thread; only the finished result
                    // is handed to the main thread.
                    final SingleResult<NewPlayUrl> result = new Gson().fromJson(response.body().string(), t);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, call, e);
                } finally {
                    // Closing in finally frees the response on success, on a parse error and on a
                    // bad status alike.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts to the main thread, as successes do. A null callback makes both paths silent.
     */
    private void deliverError(final ObjectCallback<?> callback, final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(call, e);
                }
            }
        });
    }
}
