/*
 * A Handler that holds its owner only weakly. handleMessage forwards each message to the
 * subclass's onMessage only while the owner is still reachable, and messages that arrive after the
 * owner is collected are dropped.
 */
package com.jalrirex.app.common.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 防止内存泄漏
 */
public abstract class WeakHandler2 extends Handler {
    private WeakReference<Object> owner = null;

    public WeakHandler2(Object owner) {
        this.owner = new WeakReference<Object>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        Object target = owner.get();
        if (target != null) {
	        onMessage(msg);
        }
    }
    
    protected abstract void onMessage(Message msg);
}
