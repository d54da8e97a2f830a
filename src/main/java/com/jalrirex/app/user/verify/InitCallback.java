/*
 * Logs the SDK init result, at error level, together with the milliseconds elapsed since
 * initVerify captured startTimeMillis.
 */
package com.jalrirex.app.user.verify;

import android.util.Log;

import cn.jiguang.verifysdk.api.RequestCallback;

final class InitCallback implements RequestCallback<String> {

    /**
     * Taken from System.currentTimeMillis just before init was called.
     */
    final long startTimeMillis;

    InitCallback(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void onResult(int code, String result) {
        Log.e("Verification",
                "[init] code = " + code + " result = " + result + " consists = " + (System.currentTimeMillis() - startTimeMillis));
    }

}
