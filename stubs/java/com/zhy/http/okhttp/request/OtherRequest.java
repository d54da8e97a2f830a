// Stand-in for okhttputils 2.x (com.zhy.http.okhttp): requests with another method (DELETE).
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequest extends OkHttpRequest {
    private final String method;

    public OtherRequest(String method, String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
        this.method = method;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // No body in this stub, unlike the library, whose builder can set one.
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        if ("DELETE".equals(method)) {
            return builder.delete().build();
        }
        return builder.method(method, requestBody).build();
    }
}
