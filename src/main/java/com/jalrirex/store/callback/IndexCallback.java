/*
 * Callback with one method that hands an int index to its implementer.
 */
package com.jalrirex.store.callback;

public interface IndexCallback {
    void onIndexChanged(int index);
}
