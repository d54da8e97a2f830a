/*
 * Receives the JPush result of setting an alias and tags and only logs it: code 0 logs success
 * with the alias and tags, 6002 logs a timeout, and any other code is logged as a failure.
 */
package com.jalrirex.app.common.util;

import cn.jpush.android.api.TagAliasCallback;

import core.util.base.Logger;

import java.util.Set;

final class AliasSetCallback implements TagAliasCallback {
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                Logger.debug("JPush Set tag and alias success.Alias:" + alias + ",Tags:" + tags);
                break;
            case 6002:
                Logger.debug("JPush Failed to set alias and tags due to timeout");
                break;
            default:
                Logger.debug("JPush Failed with errorCode = " + code);
                break;
        }

    }
}
