package com.jalrirex.app.common.websocket;

/**
 * Live-room message of type "2": a comment.
 */
public class WSCommentBean extends WSMessageBean {

    private static final long serialVersionUID = 1L;
}
