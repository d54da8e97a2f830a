/*
 * Click callback for the first optional custom view on the full-screen authorization page; it does
 * nothing.
 */
package com.jalrirex.app.user.verify;

import android.content.Context;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;

final class AuthViewClickCallback1 implements JVerifyUIClickCallback {

    @Override
    public void onClicked(Context context, View view) {
        //自定义view点击回调监听
    }

}
