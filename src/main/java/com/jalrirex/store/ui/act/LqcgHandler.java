/*
 * WeakHandler2 subclass for NXLQCGActivity; the owner is passed to the superclass and onMessage
 * ignores every message.
 */
package com.jalrirex.store.ui.act;

import android.os.Message;

import com.jalrirex.app.common.util.WeakHandler2;

/**
 * 消息处理器
 */
class LqcgHandler extends WeakHandler2 {

    final NXLQCGActivity activity;
    LqcgHandler(NXLQCGActivity activity, Object owner){
        super(owner);
        this.activity = activity;
    }

    @Override
    protected void onMessage(Message msg) {
    }
}
