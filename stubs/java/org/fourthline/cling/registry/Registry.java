/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it). Only the
 * members the app's DLNA layer calls. There is no network side: discovery finds one simulated
 * media renderer (SimulatedRenderer) that keeps its transport state, position and volume.
 */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Device> devices = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public Collection<RegistryListener> getListeners() {
        return listeners;
    }

    public void addDevice(Device device) {
        for (Device d : devices) {
            if (d.getIdentity().getUdn().equals(device.getIdentity().getUdn())) {
                return;
            }
        }
        devices.add(device);
        // Listeners are called synchronously on the caller's thread here, whereas Cling passes
        // registry listener notifications to its registry listener executor.
        for (RegistryListener l : listeners) {
            l.deviceAdded(this, device);
        }
    }

    public void removeDevice(Device device) {
        if (devices.remove(device)) {
            for (RegistryListener l : listeners) {
                l.deviceRemoved(this, device);
            }
        }
    }

    public Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public Collection<Device> getDevices(String deviceType) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices) {
            if (d.getType().equals(deviceType)) {
                out.add(d);
            }
        }
        return out;
    }

    public void removeAllRemoteDevices() {
        for (Device d : new ArrayList<>(devices)) {
            removeDevice(d);
        }
    }

    public void shutdown() {
        listeners.clear();
        devices.clear();
    }
}
