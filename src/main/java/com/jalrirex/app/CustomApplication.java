/*
 * Sets up the app process at startup. After the base class runs, it registers activity lifecycle
 * callbacks, starts ARouter with logging and debug mode on, and turns off the app Logger. It then
 * replaces the shared OkHttpUtils client with a copy that has 30-second connect, read and write
 * timeouts and the app hostname verifier.
 */
package com.jalrirex.app;

import core.util.base.Logger;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.ui.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CustomApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        //debug打印所有日志
        ARouter.openLog();
        ARouter.openDebug();

        ARouter.init(BaseApplication.getInstance());
        Logger.enabled = false;
        OkHttpClient.Builder builder = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                //设置读取超时时间=====
                .readTimeout(30L, TimeUnit.SECONDS)
                //设置写的超时时间=====
                .writeTimeout(30L, TimeUnit.SECONDS)
                .hostnameVerifier(new AppHostnameVerifier(this));
        // The builder starts from the existing client, so its other settings carry over; storing
        // the built client here is what makes later requests use the new timeouts.
        OkHttpUtils.getInstance().setOkHttpClient(builder.build());
    }
}
