package com.jalrirex.app.common.websocket;

/**
 * Live-room message of type "1": a user entered the room.
 */
public class WSUserBean extends WSMessageBean {

    private static final long serialVersionUID = 1L;
}
