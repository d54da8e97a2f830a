/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it). Only the
 * members the app's DLNA layer calls. There is no network side: discovery finds one simulated
 * media renderer (SimulatedRenderer) that keeps its transport state, position and volume.
 */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.SimulatedRenderer;

public class Service {
    public static final String AV_TRANSPORT = "AVTransport";
    public static final String RENDERING_CONTROL = "RenderingControl";

    private final String serviceType;
    private final SimulatedRenderer renderer;

    public Service(String serviceType, SimulatedRenderer renderer) {
        this.serviceType = serviceType;
        this.renderer = renderer;
    }

    public String getServiceType() {
        return serviceType;
    }

    public SimulatedRenderer getRenderer() {
        return renderer;
    }
}
