// Stand-in for okhttputils 2.x (com.zhy.http.okhttp): one built request, with per-call client settings.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    private Call call;
    private long readTimeOut;
    private Boolean retryOnFail;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    /** Whether OkHttp may retry this call after a connection failure. */
    public RequestCall retryFail(boolean retry) {
        this.retryOnFail = retry;
        return this;
    }

    private Call buildCall(Callback callback) {
        Request request = okHttpRequest.generateRequest(callback);
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || retryOnFail != null) {
            OkHttpClient.Builder b = client.newBuilder();
            if (readTimeOut > 0) {
                b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (retryOnFail != null) {
                b.retryOnConnectionFailure(retryOnFail);
            }
            client = b.build();
        }
        call = client.newCall(request);
        return call;
    }

    public Call getCall() {
        return call;
    }

    public void execute(Callback callback) {
        Call c = buildCall(callback);
        if (callback != null) {
            callback.onBefore(c.request());
        }
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
