/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it). Only the
 * members the app's DLNA layer calls. There is no network side: discovery finds one simulated
 * media renderer (SimulatedRenderer) that keeps its transport state, position and volume.
 */
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public abstract class ActionCallback implements Runnable {
    protected final Service service;
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(Service service, String actionName) {
        this.service = service;
        this.actionInvocation = new ActionInvocation(actionName);
    }

    /** Runs the action on the renderer; returns false when the renderer refuses it. */
    protected abstract boolean invoke();

    @Override
    public void run() {
        if (service == null || service.getRenderer() == null || !service.getRenderer().isOnline()) {
            failure(actionInvocation, new UpnpResponse(404, "Not Found"), "renderer not reachable");
            return;
        }
        if (invoke()) {
            success(actionInvocation);
        } else {
            failure(actionInvocation, new UpnpResponse(500, "Internal Server Error"),
                    actionInvocation.getActionName() + " refused in state "
                            + service.getRenderer().getTransportState());
        }
    }

    public void success(ActionInvocation invocation) {
    }

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
