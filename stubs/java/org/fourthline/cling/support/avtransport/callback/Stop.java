/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it): an
 * action callback of Cling support, invoked on the simulated renderer.
 */
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Service;

public abstract class Stop extends ActionCallback {

    public Stop(Service service) {
        super(service, "Stop");
    }

    @Override
    protected boolean invoke() {
        return service.getRenderer().stop();
    }
}
