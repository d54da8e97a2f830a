/*
 * Subscription to a renderer's AVTransport service that maps each event's TransportState to one of
 * four broadcast actions.
 */
package com.syvorix.service.callback;

import android.content.Context;
import android.content.Intent;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportState;

/**
 * Turns the renderer's transport state events into the broadcasts the casting views listen to.
 */
public class AVTransportSubscriptionCallback extends SubscriptionCallback {

    /**
     * These action strings must match what the casting views' receivers filter on.
     */
    public static final String ACTION_PLAYING = "com.jalrirex.app.action.playing";
    public static final String ACTION_PAUSED_PLAYBACK = "com.jalrirex.app.action.paused_playback";
    public static final String ACTION_STOPPED = "com.jalrirex.app.action.stopped";
    public static final String ACTION_TRANSITIONING = "com.jalrirex.app.action.transitioning";

    private final Context mContext;

    public AVTransportSubscriptionCallback(Service service, Context context) {
        super(service);
        // Keeps only the application context, so the subscription holds no reference to the screen
        // that created it.
        mContext = context.getApplicationContext();
    }

    @Override
    protected void eventReceived(GENASubscription subscription) {
        Object value = subscription.getCurrentValues().get("TransportState");
        // Its string form is compared with the enum constant names, so a value reading
        // PAUSED_PLAYBACK yields ACTION_PAUSED_PLAYBACK.
        String state = value == null ? null : value.toString();
        String action = null;
        if (TransportState.PLAYING.name().equals(state)) {
            action = ACTION_PLAYING;
        } else if (TransportState.PAUSED_PLAYBACK.name().equals(state)) {
            action = ACTION_PAUSED_PLAYBACK;
        } else if (TransportState.STOPPED.name().equals(state)) {
            action = ACTION_STOPPED;
        } else if (TransportState.TRANSITIONING.name().equals(state)) {
            action = ACTION_TRANSITIONING;
        }
        // Any other state, or a missing TransportState, sends no broadcast.
        if (action != null) {
            mContext.sendBroadcast(new Intent(action));
        }
    }
}
