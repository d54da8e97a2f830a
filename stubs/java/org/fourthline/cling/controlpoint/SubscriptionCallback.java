/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it). Only the
 * members the app's DLNA layer calls. There is no network side: discovery finds one simulated
 * media renderer (SimulatedRenderer) that keeps its transport state, position and volume.
 */
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Service;

public abstract class SubscriptionCallback {
    protected final Service service;

    protected SubscriptionCallback(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    protected void established(GENASubscription subscription) {
    }

    protected void ended(GENASubscription subscription) {
    }

    protected abstract void eventReceived(GENASubscription subscription);

    public void end() {
        if (service != null && service.getRenderer() != null) {
            service.getRenderer().unsubscribe(this);
        }
    }

    /** Called by the renderer. */
    public void deliver(GENASubscription subscription, boolean first) {
        if (first) {
            established(subscription);
        }
        eventReceived(subscription);
    }
}
