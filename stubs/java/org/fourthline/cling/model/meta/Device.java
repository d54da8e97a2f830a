/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it). Only the
 * members the app's DLNA layer calls. There is no network side: discovery finds one simulated
 * media renderer (SimulatedRenderer) that keeps its transport state, position and volume.
 */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.SimulatedRenderer;
import org.fourthline.cling.model.types.UDN;

public class Device {
    public static final String MEDIA_RENDERER = "MediaRenderer";

    private final DeviceIdentity identity;
    private final DeviceDetails details;
    private final String type;
    private final Service[] services;

    public Device(String udn, String friendlyName, String type, SimulatedRenderer renderer) {
        this.identity = new DeviceIdentity(new UDN(udn));
        this.details = new DeviceDetails(friendlyName);
        this.type = type;
        this.services = new Service[]{new Service(Service.AV_TRANSPORT, renderer),
                new Service(Service.RENDERING_CONTROL, renderer)};
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public String getType() {
        return type;
    }

    public Service findService(String serviceType) {
        for (Service s : services) {
            if (s.getServiceType().equals(serviceType)) {
                return s;
            }
        }
        return null;
    }
}
