package com.jalrirex.host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host stand-in for binding the app's own services: Robolectric's bindService creates no service
 * and hands the caller a null binder unless one is registered; this creates the app's service and
 * registers the binder it returns, as the system would on bind.
 */
public final class ServiceHost {

    private ServiceHost() {
    }

    public static <T extends Service> T bindable(Application app, Class<T> cls) {
        T service = Robolectric.setupService(cls);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), service.onBind(null));
        return service;
    }
}
