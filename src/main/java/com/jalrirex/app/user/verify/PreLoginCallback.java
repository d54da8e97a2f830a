/*
 * Logs the pre-login result code and message at error level and does nothing else.
 */
package com.jalrirex.app.user.verify;

import android.util.Log;

import cn.jiguang.verifysdk.api.PreLoginListener;

final class PreLoginCallback implements PreLoginListener {

    @Override
    public void onResult(int code, String message) {
        Log.e("Verification", "[" + code + "]message=" + message);
    }

}
