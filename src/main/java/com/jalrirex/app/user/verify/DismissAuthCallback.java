/*
 * Logs the code and description the SDK returns after dismissLoginAuth asks it to close the
 * authorization page.
 */
package com.jalrirex.app.user.verify;

import android.util.Log;

import cn.jiguang.verifysdk.api.RequestCallback;

final class DismissAuthCallback implements RequestCallback<String> {

    @Override
    public void onResult(int code, String desc) {
        // 解散授权页回调监听
        Log.i("Verification", "[dismissLoginAuthActivity] code = " + code + " desc = " + desc);
    }

}
