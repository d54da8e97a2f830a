/*
 * Returns a new ByteBodyRequestBuilder on each call, so slices share no builder state.
 */
package com.jalrirex.app.common.upload;

/**
 * 网络请求构建工厂
 *
 */

public class RequestBuilderFactory {

    public static ByteBodyRequestBuilder newBytesBuilder() {
        return new ByteBodyRequestBuilder();
    }
}
