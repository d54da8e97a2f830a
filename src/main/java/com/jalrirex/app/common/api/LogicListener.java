package com.jalrirex.app.common.api;

/**
 * Outcome of a data request: the parsed result with the raw response, no network, or a failure
 * message.
 */
public interface LogicListener<T> {

    void onSuccess(T result, Object response);

    void onNotNetwork();

    void onFailed(String errorMessage);
}
