package com.syvorix.control.callback;

import com.syvorix.entity.IResponse;

/**
 * Result of a query action: receive gets the value, then success follows.
 */
public interface ControlReceiveCallback extends ControlCallback {

    void receive(IResponse response);
}
