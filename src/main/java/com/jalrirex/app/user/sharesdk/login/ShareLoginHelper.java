/*
 * Runs a third-party sign-in through ShareSDK and hands the result to a ShareLoginCallback.
 * Callers set the platform name and callback, then call authorize, which initializes MobSDK, drops
 * any still-valid stored authorization, attaches a ShareActionListener and requests user info. The
 * listener posts results to the main-looper handler, whose handleMessage toasts on cancel or error
 * and passes platform and data to the callback on success.
 */
package com.jalrirex.app.user.sharesdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import core.util.base.ObjectUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.user.R;
import com.mob.MobSDK;

import java.util.HashMap;

/**
 * 功能描述：第三方授权登入
 */
public class ShareLoginHelper implements Handler.Callback {
    private String platformName;

    /**
     * Bound to the main looper with this object as callback, so messages posted by
     * ShareActionListener run handleMessage on the main thread whichever thread sends them.
     */
    Handler handler = new Handler(Looper.getMainLooper(),this);//第三方登录处理
    private ShareLoginCallback callback;
    /**
     * Application context stored by authorize; case 1 toasts with it, and authorize sets it before
     * attaching the listener, so it is present when a cancel arrives.
     */
    private Context context;

    public ShareLoginHelper(){}
    @Override
    public boolean handleMessage(Message msg) {
        Throwable t;
        String name;
        switch (msg.what) {
            case 1: {
                // 取消
                Toast.makeText(context,"操作取消",Toast.LENGTH_SHORT).show();
            } break;
            case 2: {
                // 失败
                t = (Throwable) msg.obj;
                // The toast is chosen by the exception's simple class name alone; any name other
                // than the listed ones falls to the generic failure toast.
                name = t.getClass().getSimpleName();
                if (ObjectUtils.isNotEmpty(name)) {
                    if ("WechatClientNotExistException".equals(name)
                            || "WechatTimelineNotSupportedException".equals(name)
                            || "WechatFavoriteNotSupportedException".equals(name)) {
                        Toast.makeText(BaseApplication.getInstance().getApplicationContext(),BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.share_ssdk_wechat_client_inavailable),Toast.LENGTH_LONG).show();
                    }
                    // 提示未安装客户端或客户端版本过低
                    else if ("QQClientNotExistException".equals(name)) {
                        Toast.makeText(BaseApplication.getInstance().getApplicationContext(),BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.share_ssdk_qq_client_inavailable),Toast.LENGTH_LONG).show();
                        // 提示 未安装客户端或客户端版本过低
                    } else {
                        Toast.makeText(BaseApplication.getInstance().getApplicationContext(),"操作失败",Toast.LENGTH_LONG).show();
                    }
                    t.printStackTrace();
                } else {
                    Toast.makeText(BaseApplication.getInstance().getApplicationContext(),"操作失败",Toast.LENGTH_LONG).show();
                }
            } break;
            case 3: {
                // 成功
                Object[] objs = (Object[]) msg.obj;
                Platform plat = (Platform) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                // The callback's boolean result is ignored, and with no callback set a success is
                // dropped without notice.
                if(null!=this.callback){
                    this.callback.onAuthComplete(plat,res);
                }
            } break;
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

    public void setPlatformName(String name){
        this.platformName = name;
    }

    public void setCallback(ShareLoginCallback cb){
        this.callback = cb;
    }
    

    public void authorize(Context context){
        // Keeps the application context, while the waiting toast just below still uses the
        // caller's context.
        this.context = context.getApplicationContext();
        Toast.makeText(context,"等待第三方授权...",Toast.LENGTH_LONG).show();
        String to = this.platformName;
        // Without a platform name nothing is initialized or requested, though the waiting toast
        // has already been shown.
        if(null == to){
            return;
        }
        MobSDK.init(context, context.getString(R.string.app_sharesdk_key), context.getString(R.string.app_sharesdk_secret));

        Platform plat = ShareSDK.getPlatform(platformName);
        if(null == plat){
            return;
        }

        // Clears a still-valid stored authorization before user info is requested.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);

        plat.setPlatformActionListener(new ShareActionListener(ShareLoginHelper.this));
        // 获取用户资料
        plat.showUser(null);
    }


}
