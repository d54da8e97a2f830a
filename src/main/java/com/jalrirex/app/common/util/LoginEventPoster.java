/*
 * Wraps a login state in a MessageEvent and posts it on the shared RxBus to subscribers of that
 * type.
 */
package com.jalrirex.app.common.util;

import com.jalrirex.app.common.model.MessageEvent;

/**
 * 用于发送登录状态变化事件
 */
public class LoginEventPoster {
    public static void postLoginEvent(int loginState) {
        MessageEvent event = new MessageEvent();
        event.setLogin(loginState);
        RxBus.getInstance().post(event);
    }
}
