/*
 * Callback contract that delivers either a JSON string on success or a bare failure signal.
 */
package com.jalrirex.shot.readilyshoot.b;

public interface ResultCallback {
    void onSuccess(String json);
    void onFailure();
}
