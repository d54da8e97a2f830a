/*
 * Wraps the Cling action invocation for a control call's result. On failure it also keeps the UPnP
 * response and a message.
 */
package com.syvorix.entity;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

/**
 * The answer to an action without a value, or the failure of any action.
 */
public class ClingResponse implements IResponse<ActionInvocation> {

    private ActionInvocation mActionInvocation;
    private UpnpResponse operation;
    private String defaultMsg;

    /**
     * The success form: operation and defaultMsg stay null, so callers must check them before use.
     */
    public ClingResponse(ActionInvocation actionInvocation) {
        mActionInvocation = actionInvocation;
    }

    /**
     * The failure form, which keeps the UpnpResponse and the message given alongside the
     * invocation.
     */
    public ClingResponse(ActionInvocation actionInvocation, UpnpResponse operation, String defaultMsg) {
        mActionInvocation = actionInvocation;
        this.operation = operation;
        this.defaultMsg = defaultMsg;
    }

    @Override
    public ActionInvocation getResponse() {
        return mActionInvocation;
    }

    @Override
    public void setResponse(ActionInvocation response) {
        mActionInvocation = response;
    }

    public UpnpResponse getOperation() {
        return operation;
    }

    public String getDefaultMsg() {
        return defaultMsg;
    }
}
