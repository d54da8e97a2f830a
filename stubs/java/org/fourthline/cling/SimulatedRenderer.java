/*
 * Stand-in for Cling (org.fourthline.cling, the UPnP/DLNA stack; no registry serves it). Only the
 * members the app's DLNA layer calls. There is no network side: discovery finds one simulated
 * media renderer (SimulatedRenderer) that keeps its transport state, position and volume.
 */
package org.fourthline.cling;

import android.os.SystemClock;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one media renderer on the simulated network. It keeps the transport URI and state, the
 * position (running with the clock while playing) and the volume, and events each change to
 * its subscribers. Nothing is decoded.
 */
public class SimulatedRenderer {
    private static SimulatedRenderer instance;

    /** Length reported for every track, in seconds. */
    public static long trackDurationSeconds = 30 * 60;

    private final Device device;
    private final List<SubscriptionCallback> subscribers = new CopyOnWriteArrayList<>();
    private boolean online = true;
    private String uri;
    private TransportState state = TransportState.NO_MEDIA_PRESENT;
    private long positionMs;
    private long startedAt;
    private int volume = 20;

    private SimulatedRenderer() {
        device = new Device("4d696e69-444c-164e-9d41-b8aeed7f1a2e", "Living Room TV", Device.MEDIA_RENDERER, this);
    }

    public static synchronized SimulatedRenderer getInstance() {
        if (instance == null) {
            instance = new SimulatedRenderer();
        }
        return instance;
    }

    /** Forgets all state (for a fresh start). */
    public static synchronized void reset() {
        instance = null;
    }

    public Device getDevice() {
        return device;
    }

    public synchronized boolean isOnline() {
        return online;
    }

    public synchronized void setOnline(boolean online) {
        this.online = online;
    }

    public synchronized String getUri() {
        return uri;
    }

    public synchronized TransportState getTransportState() {
        return state;
    }

    public synchronized int getVolume() {
        return volume;
    }

    public synchronized long getPositionMs() {
        if (state == TransportState.PLAYING) {
            long now = positionMs + SystemClock.uptimeMillis() - startedAt;
            return Math.min(now, trackDurationSeconds * 1000);
        }
        return positionMs;
    }

    public synchronized PositionInfo getPositionInfo() {
        return new PositionInfo(uri == null ? 0 : trackDurationSeconds, getPositionMs() / 1000, uri);
    }

    public synchronized boolean setUri(String uri) {
        if (uri == null || uri.isEmpty()) {
            return false;
        }
        this.uri = uri;
        positionMs = 0;
        changeState(TransportState.STOPPED);
        return true;
    }

    public synchronized boolean play() {
        if (uri == null) {
            return false;
        }
        if (state != TransportState.PLAYING) {
            startedAt = SystemClock.uptimeMillis();
            changeState(TransportState.TRANSITIONING);
            changeState(TransportState.PLAYING);
        }
        return true;
    }

    public synchronized boolean pause() {
        if (state != TransportState.PLAYING) {
            return false;
        }
        positionMs = getPositionMs();
        changeState(TransportState.PAUSED_PLAYBACK);
        return true;
    }

    public synchronized boolean stop() {
        if (uri == null) {
            return false;
        }
        positionMs = 0;
        changeState(TransportState.STOPPED);
        return true;
    }

    public synchronized boolean seek(long targetMs) {
        if (uri == null || targetMs < 0) {
            return false;
        }
        positionMs = Math.min(targetMs, trackDurationSeconds * 1000);
        startedAt = SystemClock.uptimeMillis();
        return true;
    }

    public synchronized boolean setVolume(long newVolume) {
        if (newVolume < 0 || newVolume > 100) {
            return false;
        }
        volume = (int) newVolume;
        Map<String, Object> values = new HashMap<>();
        values.put("Volume", volume);
        event(Service.RENDERING_CONTROL, values);
        return true;
    }

    public void subscribe(SubscriptionCallback callback) {
        subscribers.add(callback);
        Map<String, Object> values = new HashMap<>();
        if (Service.AV_TRANSPORT.equals(callback.getService().getServiceType())) {
            values.put("TransportState", getTransportState());
        } else {
            values.put("Volume", getVolume());
        }
        callback.deliver(new GENASubscription(callback.getService(), values), true);
    }

    public void unsubscribe(SubscriptionCallback callback) {
        subscribers.remove(callback);
    }

    private void changeState(TransportState newState) {
        state = newState;
        Map<String, Object> values = new HashMap<>();
        values.put("TransportState", newState);
        event(Service.AV_TRANSPORT, values);
    }

    /**
     * Each event reaches its subscribers synchronously, on the thread that changed the state and
     * while this renderer's lock is held, whereas Cling delivers GENA events to a
     * SubscriptionCallback from its own network threads.
     */
    private void event(String serviceType, Map<String, Object> values) {
        for (SubscriptionCallback s : subscribers) {
            if (serviceType.equals(s.getService().getServiceType())) {
                s.deliver(new GENASubscription(s.getService(), values), false);
            }
        }
    }
}
