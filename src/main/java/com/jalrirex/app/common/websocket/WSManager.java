/*
 * Keeps one OkHttp websocket for the process and passes its events to registered listeners. init
 * closes any current socket and opens a new one. OkHttp then drives the inner Listener on its own
 * threads: it flips the shared connected flag and posts onConnect and each text message to the
 * main looper. send, init and disconnect lock the manager, and the listener list has a lock of its
 * own. send writes only after onOpen has set connected.
 */
package com.jalrirex.app.common.websocket;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The one live-comment websocket: connects to a room URL, sends text, and hands connects and
 * received messages to the registered listeners on the main thread.
 */
public class WSManager {

    /** Protocol number passed with text frames. */
    public static final int PROTOCOL_TEXT = 0;

    /**
     * Double-checked lazy singleton: volatile makes a fully built instance visible to threads that
     * skip the lock.
     */
    private static volatile WSManager instance;

    /**
     * One client serves every socket; the 30 s ping interval lets OkHttp notice a dead connection
     * and report it through onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<WebSocketDataListener> listeners = new ArrayList<WebSocketDataListener>();
    /**
     * Guarded by the manager's monitor; null before init, after disconnect, or when init got a URL
     * it could not use.
     */
    private WebSocket webSocket;
    private volatile boolean connected;

    public static WSManager getInstance() {
        if (instance == null) {
            synchronized (WSManager.class) {
                if (instance == null) instance = new WSManager();
            }
        }
        return instance;
    }

    /** Opens the socket to this URL, closing any earlier one. */
    public synchronized void init(String url) {
        // Code 1000 is the websocket protocol's normal closure; closing first keeps a second init
        // from leaving two sockets open.
        disconnect(1000, "");
        Request request;
        try {
            // OkHttp rejects a malformed or unsupported URL here; the method then returns with no
            // socket, so send does nothing.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        webSocket = client.newWebSocket(request, new Listener());
    }

    public boolean isConnect() {
        return connected;
    }

    public synchronized void send(String text) {
        if (webSocket != null && connected) {
            webSocket.send(text);
        }
    }

    public synchronized void disconnect(int code, String reason) {
        if (webSocket != null) {
            try {
                // close throws IllegalArgumentException for a code or reason it does not accept;
                // cancel then drops the connection at once.
                webSocket.close(code, reason);
            } catch (IllegalArgumentException e) {
                webSocket.cancel();
            }
            webSocket = null;
        }
        connected = false;
    }

    public void registerWSDataListener(WebSocketDataListener listener) {
        synchronized (listeners) {
            // Null and duplicate registrations are ignored, so each listener is called once per
            // event.
            if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        }
    }

    public void unregisterWSDataListener(WebSocketDataListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private List<WebSocketDataListener> snapshot() {
        synchronized (listeners) {
            // Dispatch loops over a copy, so a listener may unregister itself inside its callback
            // without upsetting the loop.
            return new ArrayList<WebSocketDataListener>(listeners);
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            connected = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (WebSocketDataListener l : snapshot()) l.onConnect();
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final String text) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (WebSocketDataListener l : snapshot()) l.onWebSocketData(PROTOCOL_TEXT, text);
                }
            });
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            synchronized (WSManager.this) {
                // Only the current socket may clear the flag: a late close or failure from a
                // socket that init replaced must not mark the new one as down.
                if (socket == webSocket) connected = false;
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            synchronized (WSManager.this) {
                if (socket == webSocket) connected = false;
            }
        }
    }

    /** Receives the socket's connect and its messages. */
    public interface WebSocketDataListener {
        void onConnect();

        void onWebSocketData(int protocol, String msg);
    }
}
