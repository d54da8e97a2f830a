package com.syvorix.control.callback;

import com.syvorix.entity.IResponse;

/**
 * Result of a control action sent to the renderer.
 */
public interface ControlCallback {

    void success(IResponse response);

    void fail(IResponse response);
}
