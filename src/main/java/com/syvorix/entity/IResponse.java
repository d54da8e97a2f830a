package com.syvorix.entity;

/**
 * The answer to a control action: what the renderer returned (position, volume, or nothing).
 */
public interface IResponse<T> {

    T getResponse();

    void setResponse(T response);
}
