/*
 * Callbacks from NetStateChangeReceiver for losing the network and for connecting, with the new
 * network type.
 */
package com.jalrirex.app.base.util.net;

public interface NetStateListener {
    void onNetDisconnected();

    void onNetConnected(NetworkType currentNet);
}
