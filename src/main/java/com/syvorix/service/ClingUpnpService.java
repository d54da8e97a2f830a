/*
 * Bound Android service that owns the Cling UPnP stack. It creates the stack in onCreate, shuts it
 * down in onDestroy, and lets in-process clients reach it, its registry and its control point
 * through LocalBinder.
 */
package com.syvorix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * Runs the UPnP stack while a casting screen is bound to it.
 */
public class ClingUpnpService extends Service {

    private UpnpService mUpnpService;
    private final LocalBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        mUpnpService = new UpnpServiceImpl();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (mUpnpService != null) {
            mUpnpService.shutdown();
            // Clearing the field makes the getters return null once the stack is shut down, rather
            // than handing out a stopped stack.
            mUpnpService = null;
        }
        super.onDestroy();
    }

    public UpnpService get() {
        return mUpnpService;
    }

    public Registry getRegistry() {
        return mUpnpService == null ? null : mUpnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return mUpnpService == null ? null : mUpnpService.getControlPoint();
    }

    /**
     * Works only for clients in the same process, which cast the IBinder back and call getService.
     */
    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
