/*
 * Binds an Activity to ClingUpnpService. Once connected, it hands the service to the ClingManager
 * singleton, gives it a new DeviceManager, registers the optional registry listener and starts a
 * device search. The latest connection and a bound flag live in static fields, which
 * unbindeService checks before unbinding. destory tears down the ClingManager and ClingDeviceList
 * singletons separately from unbinding.
 */
package com.syvorix.util;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import core.util.base.Logger;

import com.syvorix.entity.ClingDeviceList;
import com.syvorix.listener.BrowseRegistryListener;
import com.syvorix.service.ClingUpnpService;
import com.syvorix.service.manager.ClingManager;
import com.syvorix.service.manager.DeviceManager;

public class ServiceUtil {
    private static ServiceConnection mUpnpServiceConnection;
    public static void bindService(final Activity activity, final BrowseRegistryListener browseRegistryListener) {

        ServiceConnection conn = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The cast expects the binder to be ClingUpnpService's LocalBinder, as returned
                // for a local in-process service.
                ClingUpnpService beyondUpnpService = ((ClingUpnpService.LocalBinder) service).getService();
                ClingManager clingUpnpServiceManager = ClingManager.getInstance();
                clingUpnpServiceManager.setUpnpService(beyondUpnpService);
                clingUpnpServiceManager.setDeviceManager(new DeviceManager());
                if (browseRegistryListener != null) {
                    clingUpnpServiceManager.getRegistry().addListener(browseRegistryListener);
                }
                // new 出来后立马开始进行设备搜索.势必要放在接下来设置入 DeviceManager 后。
                clingUpnpServiceManager.searchDevices();
                Logger.debug("连接服务");
                // Already set when bindService succeeds, so unbinding before the connection
                // completes still calls unbindService.
                bind = true;
            }

            public void onServiceDisconnected(ComponentName className) {
                // Drops the service reference from ClingManager so it no longer holds the lost
                // connection.
                ClingManager.getInstance().setUpnpService(null);
                Logger.debug("断开服务");
                bind = false;
            }
        };
        // Kept for unbindeService; each bindService call replaces the previously stored
        // connection.
        mUpnpServiceConnection = conn;
        // bindService returns true when the bind request is accepted, which happens before
        // onServiceConnected runs.
        bind = activity.bindService(new Intent(activity, ClingUpnpService.class), conn, Service.BIND_AUTO_CREATE);
    }

    public static void destory() {
        ClingManager.getInstance().destroy();
        ClingDeviceList.getInstance().destroy();
    }

    private static boolean bind;

    public static void unbindeService(Activity context) {
        try {
            if (null != mUpnpServiceConnection && bind) {
                // The flag is cleared before unbinding, so later calls skip the unbind even if
                // this one throws. Any exception is caught and its stack trace printed.
                bind = false;
                context.unbindService(mUpnpServiceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
