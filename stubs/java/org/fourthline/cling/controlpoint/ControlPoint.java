/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it). Only the
 * members the app's DLNA layer calls. There is no network side: discovery finds one simulated
 * media renderer (SimulatedRenderer) that keeps its transport state, position and volume.
 */
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.SimulatedRenderer;
import org.fourthline.cling.registry.Registry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ControlPoint {
    private final Registry registry;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }

    /** Sends a search; the simulated renderer on this network answers it. */
    public void search() {
        registry.addDevice(SimulatedRenderer.getInstance().getDevice());
    }

    /** Runs the action off the caller's thread, as a UPnP control point does. */
    public void execute(ActionCallback callback) {
        executor.execute(callback);
    }

    public void execute(SubscriptionCallback callback) {
        callback.getService().getRenderer().subscribe(callback);
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}
