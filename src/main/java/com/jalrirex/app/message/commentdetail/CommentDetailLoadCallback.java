/*
 * Receives the outcome of loading the main comment, success only when usable data arrived.
 */
package com.jalrirex.app.message.commentdetail;

public interface CommentDetailLoadCallback {
    void onLoadSuccess();
    void onLoadFailed();
}
