/*
 * Keeps one shared receiver for connectivity-change broadcasts and passes each change on to
 * registered NetStateListeners. The single instance is created lazily in Holder, so register,
 * unregister, addListener and removeListener all act on the same object and the same listener
 * list. On each broadcast, onReceive asks WifiUtils for the network type, then handleNetworkChange
 * reports either a disconnect or a connection with that type. unregister must only follow a
 * register on the same Context, since Android throws when unregistering a receiver that was never
 * registered there.
 */
package com.jalrirex.app.base.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

public class NetStateChangeReceiver extends BroadcastReceiver {
    /**
     * Read by handleNetworkChange with a for-each loop, so a listener must not add or remove
     * listeners from inside its callback.
     */
    private List<NetStateListener> listeners = new ArrayList<>();

    /**
     * The JVM creates INSTANCE once, on the first access to Holder.
     */
    private static class Holder{
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }
    public static void register(Context ctx){
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ctx.registerReceiver(Holder.INSTANCE,filter);
    }

    public static void unregister(Context ctx){
        ctx.unregisterReceiver(Holder.INSTANCE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
            NetworkType networkType = WifiUtils.getNetworkType(context);
            handleNetworkChange(networkType,context);
        }
    }

    public static void removeListener(NetStateListener listener){
        if(listener==null)
            return;
        if(Holder.INSTANCE.listeners==null)
            return;
        Holder.INSTANCE.listeners.remove(listener);
    }

    public static void addListener(NetStateListener listener){
        if(listener==null)
            return;
        // A listener already in the list (by equals) is not added again, so it gets one callback
        // per change.
        if(Holder.INSTANCE.listeners.contains(listener))
            return;
        Holder.INSTANCE.listeners.add(listener);
    }

    private void handleNetworkChange(NetworkType networkType,Context context){
        if(networkType==NetworkType.NETWORK_NO){
            for(NetStateListener listener: listeners){
               listener.onNetDisconnected();
            }
        }else{

            // The saved SSID is replaced only when it is null, empty or contains "unknown ssid".
            // This happens before any listener is called.
            if(WifiUtils.getSavedSsid()==null||"".equals(WifiUtils.getSavedSsid())||WifiUtils.getSavedSsid().contains("unknown ssid")){
                WifiUtils.setSsid(WifiUtils.getCurrentSsid(context));
            }
            for(NetStateListener listener: listeners){
                listener.onNetConnected(networkType);
            }
        }
    }
}
