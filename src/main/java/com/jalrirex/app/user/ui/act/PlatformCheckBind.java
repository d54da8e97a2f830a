/*
 * Screen, registered under a router path, where a user enters a phone number to bind; the header's
 * next button goes to a separate listener. Server replies arrive in two callback fields, one typed
 * with BindError and one with UserInfo. When a started activity returns RESULT_OK for request code
 * 1, the user info is fetched again with the session auth and the device id. The unbind and
 * abandon-account dialogs are each built on first use and reused afterwards.
 */
package com.jalrirex.app.user.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.widget.ClearEditText;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.app.user.model.BindError;

@Route(path = "/universal_user/PlatformCheckBind")
public class PlatformCheckBind extends BaseActivity {

    //标题
    private HeaderView headerView;
    //手机号
    ClearEditText phoneEdit;


    /**
     * Compared in onActivityResult through this.requestCode, because the method parameter with the
     * same name hides this field.
     */
    private final int requestCode = 1;
    private final String mobileType = "mobile";
    private final String unbindType = "unbind";
    private final String forgetType = "forget";

    private CustomDialog unbindDialog;
    private CustomDialog abandonDialog;
    private boolean fromWeb = false;


    JsonCallback<SingleResult<BindError>> bindErrorCallback = new PlatformCheckBindCallback(this);

    /**
     * Both callbacks hold this activity; userInfoCallback receives the getUserInfo reply requested
     * in onActivityResult.
     */
    JsonCallback<SingleResult<UserInfo>> userInfoCallback = new PlatformCheckUserInfoCallback(this);


    @Override
    public void finish() {
        super.finish();
    }

    public void initData() {
        // fromWeb is false unless the launching intent sets from_web to true.
        fromWeb = this.getIntent().getBooleanExtra("from_web", false);
    }

    public void initView() {
        this.phoneEdit = (ClearEditText) this.findViewById(R.id.phone_edit);
        this.headerView = (HeaderView) findViewById(R.id.header_view);
        this.headerView.setTitle(this.pageName);
        this.headerView.setRightVisibility(true);
        this.headerView.setRightName("下一步");
        this.headerView.setClickCallback(new PlatformCheckBindHeaderListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // "app" is passed unchanged along with the current auth and the device id. Any other
            // request code, or a result such as RESULT_CANCELED, triggers nothing.
            UserApi2.getInstance().getUserInfo("app", UserSession.getAuth(), ScreenUtil2.getDeviceId(context), userInfoCallback);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.act_platform_check_bind);
        // pageName must be set before initView, which uses it as the header title.
        this.pageName = "绑定手机号";
        initView();
        initData();
    }

    /**
     * 取消绑定
     */
    public void showUnbindDialog(String title, String content) {
        // The dialog is built only on the first call, so title and content from later calls are
        // ignored; later calls only show the existing dialog again if it is hidden. title + ""
        // turns a null title into the text "null".
        if (this.unbindDialog == null) {
            CustomDialog.CustomDialogBuilder customBuilder = new CustomDialog.CustomDialogBuilder(context);
            customBuilder.setTitle(title + "");
            customBuilder.setMessage(content + "");
            // The 解绑 button goes to PlatformCheckUnbindDialogListener and 取消 goes to
            // PlatformCheckBindCancelListener.
            customBuilder.setPositiveButton("解绑", new PlatformCheckUnbindDialogListener(this));
            customBuilder.setNegativeButton("取消", new PlatformCheckBindCancelListener(this));
            this.unbindDialog = customBuilder.create(true);
            this.unbindDialog.show();
        } else if (!this.unbindDialog.isShowing()) {
            this.unbindDialog.show();
        }
    }

    /**
     * 放弃原账号
     */
    public void showAbandonDialog(String title, String content) {
        // Uses the same build-once pattern as showUnbindDialog but keeps its own field, so the two
        // dialogs exist independently. The 放弃原账号 button goes to PlatformCheckBindUnbindListener.
        if (this.abandonDialog == null) {
            CustomDialog.CustomDialogBuilder customBuilder = new CustomDialog.CustomDialogBuilder(context);
            customBuilder.setTitle(title + "");
            customBuilder.setMessage(content + "");
            customBuilder.setPositiveButton("放弃原账号", new PlatformCheckBindUnbindListener(this));
            customBuilder.setNegativeButton("取消", new PlatformCheckBindDismissListener(this));
            this.abandonDialog = customBuilder.create(true);
            this.abandonDialog.show();
        } else if (!this.abandonDialog.isShowing()) {
            this.abandonDialog.show();
        }
    }
}
