/*
 * Subscription to a renderer's RenderingControl service that rebroadcasts each reported Volume so
 * the casting views can update.
 */
package com.syvorix.service.callback;

import android.content.Context;
import android.content.Intent;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.Service;

/**
 * Turns the renderer's volume events into the volume broadcast the casting views listen to.
 */
public class RenderingControlSubscriptionCallback extends SubscriptionCallback {

    public static final String ACTION_VOLUME_CALLBACK = "com.jalrirex.app.action.volume_callback";
    /**
     * The extra key under which the volume travels on the ACTION_VOLUME_CALLBACK intent.
     */
    public static final String EXTRA_VOLUME = "com.jalrirex.app.action.extra_volume";

    private final Context mContext;

    public RenderingControlSubscriptionCallback(Service service, Context context) {
        super(service);
        // Only the application context is kept, not the context passed in.
        mContext = context.getApplicationContext();
    }

    @Override
    protected void eventReceived(GENASubscription subscription) {
        Object volume = subscription.getCurrentValues().get("Volume");
        // Only an Integer is forwarded. A missing volume, or a value of another type, sends
        // nothing.
        if (volume instanceof Integer) {
            Intent intent = new Intent(ACTION_VOLUME_CALLBACK);
            intent.putExtra(EXTRA_VOLUME, (Integer) volume);
            mContext.sendBroadcast(intent);
        }
    }
}
