/*
 * Contract for an object that can return to its initial state through reset.
 */
package com.jalrirex.share.callback;

public interface Resettable {

    /**
     * 重置状态
     */
    void reset();
}
