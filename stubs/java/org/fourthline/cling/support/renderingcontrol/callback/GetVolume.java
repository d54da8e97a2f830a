/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it): an
 * action callback of Cling support, invoked on the simulated renderer.
 */
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class GetVolume extends ActionCallback {
    private int volume;

    public GetVolume(Service service) {
        super(service, "GetVolume");
    }

    @Override
    protected boolean invoke() {
        volume = service.getRenderer().getVolume();
        return true;
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, volume);
    }

    public abstract void received(ActionInvocation invocation, int currentVolume);
}
