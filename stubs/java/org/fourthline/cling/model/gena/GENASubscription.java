/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it). Only the
 * members the app's DLNA layer calls. There is no network side: discovery finds one simulated
 * media renderer (SimulatedRenderer) that keeps its transport state, position and volume.
 */
package org.fourthline.cling.model.gena;

import org.fourthline.cling.model.meta.Service;

import java.util.Map;

public class GENASubscription {
    private final Service service;
    private final Map<String, Object> currentValues;

    public GENASubscription(Service service, Map<String, Object> currentValues) {
        this.service = service;
        this.currentValues = currentValues;
    }

    public Service getService() {
        return service;
    }

    /** Evented state: "TransportState" (a TransportState) and "Volume" (an Integer). */
    public Map<String, Object> getCurrentValues() {
        return currentValues;
    }
}
