/*
 * Collects a URL, tag, headers and a byte array for an okhttputils-style request, then passes them
 * to ByteRequestCall in build to get the RequestCall. The inherited headers, tag and url setters
 * go through the chainable set methods. UploadManager.uploadSlice gets an instance from
 * RequestBuilderFactory to post one file slice.
 */
package com.jalrirex.app.common.upload;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 重写byte数组类型的okhttp网络请求构造
 *
 */

public class ByteBodyRequestBuilder extends OkHttpRequestBuilder {

    private byte[] content;
    private MediaType mediaType;

    /**
     * Stores the array reference as given; build passes it on, so a null here reaches
     * ByteRequestCall as is.
     */
    public OkHttpRequestBuilder content(byte[] content) {
        this.content = content;
        return this;
    }

    @Override
    public OkHttpRequestBuilder addHeader(String key, String val) {
        putHeader(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        return new ByteRequestCall(url, tag, params, headers, content, mediaType).build();
    }

    @Override
    public OkHttpRequestBuilder headers(Map headers) {
        setHeaders(headers);
        return this;
    }

    @Override
    public OkHttpRequestBuilder tag(Object tag) {
        setTag(tag);
        return this;
    }

    @Override
    public OkHttpRequestBuilder url(String url) {
        setUrl(url);
        return this;
    }

    /**
     * Creates a LinkedHashMap on first use so headers keep their insertion order; after
     * setHeaders, new keys go into the caller's own map.
     */
    public ByteBodyRequestBuilder putHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    public ByteBodyRequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public ByteBodyRequestBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public ByteBodyRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }
}
