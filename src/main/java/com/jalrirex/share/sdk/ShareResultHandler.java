/*
 * Turns share outcome messages into feedback based on msg.what: 1 means success, 2 failure and 3
 * cancel, and any other value does nothing. On success it reports ShareManager's current URL,
 * requests points only for a logged-in user, then clears the URL. On failure it reads an exception
 * class name from msg.obj to pick the toast text. Toasts use the application context.
 */
package com.jalrirex.share.sdk;

import android.os.Handler;
import android.os.Message;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.share.R;

final class ShareResultHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 成功
                ShareManager.reportShare(ShareManager.currentUrl);
                if(UserSession.isLogin()) {
                    ShareManager.addSharePoints(ShareManager.currentUrl);
                }
                // Cleared only after both calls above have read it.
                ShareManager.currentUrl = "";
                ToastUtil.show(BaseApplication.getInstance().getApplicationContext(), "分享成功");
                break;
            case 2:
                // 失败
                String expName = (String) msg.obj;
                if(ObjectUtils.isNotEmpty(expName)) {
                    // A missing client or an unsupported WeChat target both get the same
                    // WeChat-unavailable message.
                    if("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName) || "WechatFavoriteNotSupportedException".equals(expName)) {
                        ToastUtil.show(BaseApplication.getInstance().getApplicationContext(), BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.share_ssdk_wechat_client_inavailable));
                    } else if("QQClientNotExistException".equals(expName)) {
                        ToastUtil.show(BaseApplication.getInstance().getApplicationContext(), BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.share_ssdk_qq_client_inavailable));
                    } else {
                        ToastUtil.show(BaseApplication.getInstance().getApplicationContext(), "分享失败");
                    }
                } else {
                    ToastUtil.show(BaseApplication.getInstance().getApplicationContext(), "分享失败");
                }
                break;
            case 3:
                // 取消
                ToastUtil.show(BaseApplication.getInstance().getApplicationContext(), "分享取消");
                break;
        }

    }

}
