/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it): an
 * action callback of Cling support, invoked on the simulated renderer.
 */
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Service;

public abstract class SetVolume extends ActionCallback {
    private final long volume;

    public SetVolume(Service service, long newVolume) {
        super(service, "SetVolume");
        this.volume = newVolume;
    }

    @Override
    protected boolean invoke() {
        return service.getRenderer().setVolume(volume);
    }
}
