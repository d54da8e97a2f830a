package com.syvorix.http;

import okhttp3.Call;

/**
 * Result of a play-address request: the parsed reply, or the error.
 */
public abstract class ObjectCallback<T> {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
