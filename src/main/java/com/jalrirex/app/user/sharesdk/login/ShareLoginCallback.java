/*
 * Receives the platform and user-info map once third-party authorization succeeds.
 */
package com.jalrirex.app.user.sharesdk.login;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface ShareLoginCallback {

    public boolean onAuthComplete(Platform platform, HashMap<String, Object> res);


}
