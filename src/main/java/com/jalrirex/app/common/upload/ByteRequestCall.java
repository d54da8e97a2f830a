/*
 * An OkHttpRequest subclass that sends one in-memory byte array as a POST body. buildRequestBody
 * wraps the bytes in the media type, wrapRequestBody adds progress counting when a callback is
 * given, and buildRequest puts the body on the builder the base class prepared. Null content
 * becomes an empty body, and a null media type becomes application/octet-stream.
 */
package com.jalrirex.app.common.upload;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.CountingRequestBody;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of a byte-array body (one upload slice) that reports its upload progress to the callback.
 */
class ByteRequestCall extends OkHttpRequest {

    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final byte[] content;
    private final MediaType mediaType;

    ByteRequestCall(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                    byte[] content, MediaType mediaType) {
        super(url, tag, params, headers);
        this.content = content == null ? new byte[0] : content;
        this.mediaType = mediaType != null ? mediaType : MEDIA_TYPE_STREAM;
    }

    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(mediaType, content);
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback callback) {
        // Without a callback no one would receive progress, so the plain body is sent unwrapped.
        if (callback == null) return requestBody;
        return new CountingRequestBody(requestBody, new ProgressForwarder(this, callback));
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
