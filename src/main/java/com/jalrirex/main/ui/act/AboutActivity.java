/*
 * Drives the About screen. onCreate inflates the layout and calls setup, which fills the inherited
 * context and pageName fields. initView then binds the rows to onClick, and initData shows the
 * version name. onClick picks by view id: an update check, the version-notes or privacy page
 * through ARouter, the invite-code popup, a web-page share, or the user agreement screen. Each
 * onResume asks the server for the invite code through an AboutDataCallback, and updateInviteCode
 * sends a code with the session auth. The UpdateManager receiver registered in onCreate is
 * unregistered in onDestroy, so the two calls stay paired.
 */
package com.jalrirex.main.ui.act;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.appupdate.UpdateManager;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.app.user.ui.act.UserRegProActivity;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.popup.InputPopup;
import com.jalrirex.share.config.ShareConfig;
import com.jalrirex.share.sdk.ShareManager;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {
    private RelativeLayout aboutLayout;
    private RelativeLayout disclaimerLayout;
    private RelativeLayout checkUpdateLayout;
    private RelativeLayout versionNoteLayout;
    private RelativeLayout privacyPolicyLayout;//隐私协议
    private RelativeLayout userPolicyLayout;//用户协议
    private View inviteCodeLayout;
    private TextView inviteCodeText;
    private TextView versionText;
    private LinearLayout shareLayout;
    private HeaderView headerView;
    /**
     * Created on the first invite-code tap and reused after that, so it is null until then.
     */
    InputPopup inviteCodeDialog;
    /**
     * Set in onCreate, and onDestroy uses it without a null check.
     */
    UpdateManager updateManager;

    @Override
    public void onClick(View v) {
        // One Bundle is made per click, and only the branches that route through ARouter fill it.
        Bundle bundle = new Bundle();
        int id = v.getId();
        if (id == R.id.jcgx_ll) {
            // The update-check row asks the server for an update; see checkAppUpdate.
            checkAppUpdate();
        } else if (id == R.id.bbsm_ll) {
            // Version notes reuse the shared text-and-image page with a title, pageName and a
            // version flag of true, and no url is put in the bundle here.
            bundle.putString("title", "版本说明");
            bundle.putString("pageName", pageName);
            bundle.putBoolean("version", true);
            ARouter.getInstance().build("/universal_news/TxtImgNewActivity")
                    .with(bundle)
                    .navigation();
        } else if (id == R.id.layout_invite_code) { //邀请码
            // Built once with an AboutInviteCodeListener holding this activity, so later taps show
            // the same popup and listener.
            if (inviteCodeDialog == null) {
                inviteCodeDialog = new InputPopup(this, new SpannableString("请输入邀请码"), "确认", "取消",
                        new AboutInviteCodeListener(this));
            }
            // Both modes are set on every show, so the soft keyboard can come up and the window
            // resizes around it instead of covering the field.
            inviteCodeDialog.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            inviteCodeDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Prefills the logged-in user's stored invite code. For a guest or a null UserInfo,
            // setContent is not called.
            if (UserSession.isLogin()) {
                UserInfo info = UserSession.getUserInfo();
                if (info != null) {
                    inviteCodeDialog.setContent(info.getInvite_code());
                }
            }

            // The popup is centred over the root view with id layout, at zero offset.
            inviteCodeDialog.showAtLocation((View) findViewById(R.id.layout), Gravity.CENTER, 0, 0);
        } else if (id == R.id.share_layout) {
            // App name and slogan come from string resources, the link from ShareConfig, and the
            // logo URL fills two argument positions of shareWebPage.
            String appName = (getResources().getString(R.string.app_config_name));
            String slogan = (getResources().getString(R.string.app_config_slogan));
            String download_url = ShareConfig.appDownloadUrl;
            String logo_url = ShareConfig.logoUrl;
            ShareManager.shareWebPage(context, download_url, logo_url, logo_url
                    , appName, slogan, pageName, "content_view_share", "长按二维码\n阅读全文", null);
        } else if (id == R.id.privacy_policy_layout) {//隐私协议
            // The privacy row does nothing unless the other-module info and its privacy agreement
            // URL are both non-empty, and getOtherModInfo is called again for each check and for
            // the url.
            if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) &&
                    ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url())) {
                bundle.putString("url", SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url());
                bundle.putString("title", "隐私协议");
                bundle.putString("pageName", pageName);
                ARouter.getInstance().build("/universal_news/TxtImgNewActivity")
                        .with(bundle)
                        .navigation();
            }
        } else if (id == R.id.user_policy_layout) {//用户协议
            // The user agreement opens its own activity directly, not through ARouter.
            ActivityNav.startActivity(context, UserRegProActivity.class);
        }
    }

    /**
     * Sends the code with the current session auth, and the reply goes to an AboutSubmitCallback
     * that holds this activity.
     */
    final void updateInviteCode(String inviteCode) {
        UserApi2.getInstance().bindInviteCode(String.valueOf(inviteCode),
                UserSession.getAuth(),
                new AboutSubmitCallback(this));
    }

    /**
     * Uses the context field, which setup sets to this activity, so it needs onCreate to have run.
     */
    protected void checkAppUpdate() {
        AppInfoApi.getInstance().
                checkAppUpdate(context,
                        new AboutUpdateCallback(this));
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The layout must be set before setup, because initView looks up its views in it.
        setContentView(R.layout.act_about);
        setup();
        updateManager = new UpdateManager(this);
        updateManager.registerReceiver();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver registered in onCreate is released.
        updateManager.unregisterReceiver();
        super.onDestroy();
    }

    private void setup() {
        context = this;
        // For example, 关于 plus the app name. This pageName also travels with the share and the
        // routed pages.
        pageName = "关于" + getString(R.string.app_config_name);
        initView();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate asks for the code again each time the screen comes
        // back to the foreground.
        UserApi2.getInstance().getInviteCode(
                UserSession.getAuth(),
                new AboutDataCallback(this));
    }

    public void setInviteCode(String inviteCode) {
        // A null code is shown as an empty string, so the text view is cleared.
        if (inviteCode == null) {
            inviteCode = "";
        }
        inviteCodeText.setText(inviteCode);
    }

    public void initData() {
        String version = SystemUtils.getVersionName(this);
        // The label is set only when a version name is found, e.g. 1.2.0 gives 版本号V1.2.0.
        // Otherwise the layout's own text stays.
        if (ObjectUtils.isNotEmpty(version)) {
            versionText.setText("版本号V" + version);
        }
    }

    public void initView() {
        aboutLayout = ((RelativeLayout) findViewById(R.id.gywm_ll));
        disclaimerLayout = ((RelativeLayout) findViewById(R.id.flsm_ll));
        checkUpdateLayout = ((RelativeLayout) findViewById(R.id.jcgx_ll));
        versionNoteLayout = ((RelativeLayout) findViewById(R.id.bbsm_ll));
        inviteCodeLayout = findViewById(R.id.layout_invite_code);
        inviteCodeText = findViewById(R.id.tv_invitecode);
        versionText = ((TextView) findViewById(R.id.version));
        headerView = findViewById(R.id.header_view);


        aboutLayout.setOnClickListener(this);
        disclaimerLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        versionNoteLayout.setOnClickListener(this);
        inviteCodeLayout.setOnClickListener(this);
        shareLayout = findViewById(R.id.share_layout);
        // The share row is made visible here, whatever the layout sets.
        shareLayout.setVisibility(View.VISIBLE);
        shareLayout.setOnClickListener(this);
        privacyPolicyLayout = findViewById(R.id.privacy_policy_layout);
        privacyPolicyLayout.setOnClickListener(this);
        userPolicyLayout = findViewById(R.id.user_policy_layout);
        userPolicyLayout.setOnClickListener(this);

        headerView.setTitle("关于");
        // Header clicks go to an AboutHeaderListener that holds this activity.
        headerView.setClickCallback(new AboutHeaderListener(this));
    }
}
