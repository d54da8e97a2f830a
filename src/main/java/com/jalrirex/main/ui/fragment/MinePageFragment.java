/*
 * Drives the user's personal centre page. onCreateView takes an optional menu entry (key
 * "mine_page") whose name becomes the prefix of click-event labels, sets up a header that starts
 * fully transparent, binds all views in initViews and asks for an invite code by device id. Which
 * sections show depends on UserSession's login state and on the other-module settings from
 * SystemInfoHelper (feedback, elder, certification and canteen values). refreshLoginState runs on
 * resume while visible and whenever the page becomes visible; it switches the logged-in and
 * logged-out layouts and reloads user info, points, message count and canteen content. Network
 * replies go to callback objects built with this fragment, and package-private members such as
 * updateCanteenRatio and loadCanteenUrl are not called inside this class but are reachable from
 * those same-package classes.
 */
package com.jalrirex.main.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.user.UserInfo;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.ImageLayoutUserFans;
import com.jalrirex.app.common.ui.view.bannerview.BannerView2;
import com.jalrirex.app.common.ui.widget.MyScrollView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.ElderPrefs;
import com.jalrirex.app.message.msgs.model.async.MsgsController;
import com.jalrirex.app.user.api.UserApi2;
import com.jalrirex.main.R;
import com.jalrirex.main.api.MainApi;
import com.jalrirex.main.ui.act.AboutActivity;
import com.jalrirex.main.ui.act.SettingActivity;
import com.jalrirex.main.ui.view.MineMyApplication;
import com.jalrirex.main.ui.view.MinePointView;
import com.jalrirex.main.ui.view.popup.InputPopup;
import com.jalrirex.main.ui.view.webview.OpenWebView;
import com.jalrirex.main.util.UserCenterBanner;
import com.jalrirex.mypoints.network.PointApi;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ActivityNav;
import core.util.base.ObjectUtils;

/**
 * 我的
 */
@SuppressLint("ValidFragment")
public class MinePageFragment extends BaseFragment {

    /**
     * Built in initViews from the ad layout, the banner and the page tag, so the tag must be
     * chosen before it is created.
     */
    private UserCenterBanner mineAdHelper;
    private View mineAdLayout;
    private BannerView2 mineAdBanner;

    TextView userNameView;
    TextView mobileView;
    private View unloggedInLayout;
    private View loggedInLayout;
    private View feedbackView;
    private MineMyApplication myApplication;
    MinePointView pointView;
    ImageLayoutUserFans avatarView;
    private View aboutAppView;
    private View settingView;
    private RelativeLayout elderLayout;
    protected String areaId;
    protected String cityId;
    protected String areaAddress = "";
    protected String cityName = "";
    UserInfo userInfo;
    LinearLayout scrollContainer;
    TextView licenseView;
    TextView certificateView;
    private MyScrollView scrollView;
    InputPopup invitationDialog;
    boolean hasPendingRefresh = false;
    HeaderView headerView;
    int scrollOffset;
    OpenWebView canteenWebView;
    /**
     * Prefix for every click-event label. For example "我的" gives "我的_设置". It is replaced by the
     * menu entry's name when one is passed in, while the header title is set separately to a fixed
     * "我的".
     */
    private String defaultTitle = "我的";
    // 页面对用户可见时才在 onResume 中刷新
    private boolean userVisible = true;

    /**
     * One callback instance is shared by every loadUserData call, so replies to repeated requests
     * all land in the same object.
     */
    JsonCallback<SingleResult<UserInfo>> loadUserCallback = new UserInfoCallback(this);
    /**
     * Prefills the invite dialog when nobody is logged in; nothing in this class assigns it.
     */
    String inviteFallbackCode;
    private TextView pointTipView;
    private TextView elderButton;
    private TextView aboutNameView;


    public MinePageFragment() {
    }

    public MinePageFragment(Activity mContext) {
        super(mContext);
    }

    private Block.MenusEntity menuEntity;

    /**
     * Order matters here. tag is chosen before the banner helper, which receives it. elderLayout
     * is found before adjustHeaderHeight. elderButton and canteenWebView are found before
     * refreshView, which uses both.
     */
    protected void initViews() {
        if (ObjectUtils.isNotEmpty(menuEntity) && ObjectUtils.isNotEmpty(menuEntity.getName())) {
            tag = menuEntity.getName();
        } else {
            tag = "我的";
        }
        userNameView = findView(R.id.userName);
        mobileView = findView(R.id.mobile);
        avatarView = findView(R.id.user_image);
        loggedInLayout = findView(R.id.logined_layout);
        unloggedInLayout = findView(R.id.unlogin_layout);
        myApplication = findView(R.id.my_application);
        pointView = findView(R.id.mine_point_view);
        aboutAppView = findView(R.id.about_app);
        settingView = findView(R.id.setting);
        feedbackView = findView(R.id.feedback);
        scrollView = findView(R.id.main_scroll_view);
        scrollContainer = findView(R.id.scroll_linearlayout);
        licenseView = findView(R.id.permit_tv);
        mineAdLayout = findView(R.id.mine_ad_layout);
        mineAdBanner = findView(R.id.mine_ad_banner);
        // A focusable child inside a scroll view can pull the scroll position to itself when it
        // gains focus; turning focus off for the banner avoids that.
        mineAdBanner.setFocusable(false);
        mineAdBanner.setFocusableInTouchMode(false);
        mineAdHelper = new UserCenterBanner(mineAdLayout, mineAdBanner, tag);
        avatarView.disableClick();

        // scrollOffset is the pixel size of 48dp and is stored before the scroll listener, which
        // is handed this fragment, is attached.
        scrollOffset = getResources().getDimensionPixelOffset(R.dimen.dp48);
        scrollView.setScrollListener(new MinePageScrollListener(this));
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getLicense())) {
            // The configured text stores line breaks as a backslash followed by n; replacing them
            // turns "A\nB" written that way into two lines. The layout adjuster is posted so it
            // runs later on the UI thread, after this setup returns.
            licenseView.setText(SystemInfoHelper.getOtherModInfo().getLicense().replace("\\n", "\n"));
            scrollContainer.post(new MinePageLayoutAdjuster(this));
        } else {
            licenseView.setText("");
        }
        pointTipView = findView(R.id.main_point_tv);
        // Builds the tip from the point-name resource: a point name P gives "赢P，抢大奖".
        pointTipView.setText("赢" + getString(R.string.app_config_point_name) + "，抢大奖");
        pointTipView.setVisibility(View.VISIBLE);
        aboutNameView = findView(R.id.about_name_tv);
        aboutNameView.setText("关于");
        certificateView = findView(R.id.certificate_tv);
        // The listener is always attached; whether the view shows is decided by
        // updateCertificateVisibility.
        certificateView.setOnClickListener(this);
        certificateView.setClickable(true);
        canteenWebView = findView(R.id.service_canteen_wv);
        findView(R.id.btn_invitation_now).setOnClickListener(this);
        findView(R.id.org_validate).setOnClickListener(this);
        elderLayout = findView(R.id.elder_layout);
        adjustHeaderHeight();
        elderButton = findView(R.id.elder_btn);
        refreshView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initHeader and initViews both look up views in mView, so inflation must come first, and
        // loadUserInfo starts only after the views exist. The menu name only changes defaultTitle
        // here; initViews takes tag from the same entry.
        mView = inflater.inflate(R.layout.fragment_mine_page, container, false);
        if (getArguments() != null) {
            menuEntity = (Block.MenusEntity) getArguments().getSerializable("mine_page");
            if (ObjectUtils.isNotEmpty(menuEntity) && ObjectUtils.isNotEmpty(menuEntity.getName())) {
                defaultTitle = menuEntity.getName();
            }
        }
        initHeader();
        initViews();
        loadUserInfo();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // userVisible starts true, so a page that never gets a visibility hint refreshes on every
        // resume. After a hint of false, resumes skip the refresh until the page is shown again.
        if (userVisible) {
            refreshLoginState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The hint can arrive before onCreateView. A null loggedInLayout means the views are not
        // bound yet, and refreshLoginState would otherwise touch unbound views.
        if (isVisibleToUser && loggedInLayout != null) {
            refreshLoginState();
        }
    }

    @Override
    public void onClick(View v) {
        // Each navigation branch below also sends a click event whose label is defaultTitle plus a
        // suffix and whose page is the host activity's simple class name.
        int i = v.getId();
        if (i == R.id.org_error) {
            // Reloads user info, points and message count.
            loadUserData();

        } else if (i == R.id.org_validate) {
            // Third-party accounts go to the bind check. Other accounts go to phone authentication
            // only when mobile_checked is set; if neither applies, the tap does nothing.
            if (UserSession.getUserInfo().is_thirdpart()) {
                ARouter.getInstance().build("/universal_user/PlatformCheckBind").navigation();
            } else if (UserSession.getUserInfo().isMobile_checked()) {
                ARouter.getInstance().build("/universal_user/AuthenticationPhone").navigation();
            }

        } else if (i == R.id.feedback) {
            // refreshView attaches this listener only when the feedback URL is non-empty, so a URL
            // is present here.
            String url = SystemInfoHelper.getOtherModInfo().getUser_feedback_url();
            JumpModel jumpModel = new JumpModel();
            jumpModel.setSwitch_type("url");
            jumpModel.setSwitch_value(url);
            JumpUtils.openJump(hostActivity, jumpModel, true, "", "", null);
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setLabel(defaultTitle +"_用户反馈");
            btnClickEventBean.setCurrent_page(hostActivity.getClass().getSimpleName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(hostActivity, tag, btnClickEventBean, 1);

        } else if (i == R.id.about_app) {
            ActivityNav.startActivity(hostActivity, AboutActivity.class);
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setLabel(defaultTitle +"_关于" + getString(R.string.app_config_name));
            btnClickEventBean.setCurrent_page(hostActivity.getClass().getSimpleName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(hostActivity, tag, btnClickEventBean, 1);

        } else if (i == R.id.setting) {
            ActivityNav.startActivity(hostActivity, SettingActivity.class);
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setLabel(defaultTitle +"_设置");
            btnClickEventBean.setCurrent_page(hostActivity.getClass().getSimpleName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(hostActivity, tag, btnClickEventBean, 1);

        } else if (i == R.id.logined_layout) {
            ARouter.getInstance().build("/universal_user/UserInfo").navigation();
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setLabel(defaultTitle +"_详细资料");
            btnClickEventBean.setCurrent_page(hostActivity.getClass().getSimpleName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(hostActivity, tag, btnClickEventBean, 1);

        } else if (i == R.id.unlogin_layout) {
            ARouter.getInstance().build("/universal_user/Login").navigation();
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setLabel(defaultTitle +"_登录");
            btnClickEventBean.setCurrent_page(hostActivity.getClass().getSimpleName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(hostActivity, tag, btnClickEventBean, 1);

        } else if (i == R.id.certificate_tv) {
            String url = SystemInfoHelper.getOtherModInfo().getUser_certification_url();
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", url);
            ARouter.getInstance().build("/universal_wap/WebInnerOpenActivity").with(bundle).navigation();
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setLabel(defaultTitle +"_认证");
            btnClickEventBean.setCurrent_page(hostActivity.getClass().getSimpleName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(hostActivity, tag, btnClickEventBean, 1);

        } else if (i == R.id.btn_invitation_now) {
            // The popup is built once and reused, but its prefilled content is set again on each
            // open. A logged-in user gets their invite code, from the session copy if none is
            // cached; otherwise inviteFallbackCode is used when it is non-empty.
            if (invitationDialog == null) {
                invitationDialog = new InputPopup(getActivity(), new SpannableString("请输入邀请码"), "确认", "取消", new InviteCodeCallback(this));
            }
            invitationDialog.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            invitationDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (UserSession.isLogin()) {
                if (userInfo == null) {
                    userInfo = UserSession.getUserInfo();
                }
                if (userInfo != null) {
                    invitationDialog.setContent(userInfo.getInvite_code());
                }
            } else {
                if (!TextUtils.isEmpty(inviteFallbackCode)) {
                    invitationDialog.setContent(inviteFallbackCode);
                }
            }
            invitationDialog.showAtLocation(mView, Gravity.CENTER, 0, 0);
        } else if (R.id.elder_btn == v.getId()) {
            // 关爱模式
            if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getElder_url())) {
                // The elder-mode flag is stored before leaving. NEW_TASK together with CLEAR_TASK
                // clears the current task, so the web page becomes the root of a fresh one.
                ElderPrefs.setElderMode(true);
                JumpModel jumpModel = new JumpModel();
                jumpModel.setSwitch_type("url");
                jumpModel.setSwitch_value(SystemInfoHelper.getOtherModInfo().getElder_url());
                Bundle bundle = new Bundle();
                bundle.putSerializable("jump", jumpModel);
                ARouter.getInstance().build("/universal_wap/WebInnerOpenActivity").with(bundle).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            }

        }
    }

    private void loadUserInfo() {
        // Requests the invite code for this device id; the reply goes to MineStringResultCallback.
        UserApi2.getInstance().getInviteCode(ScreenUtil2.getDeviceId(getContext()), new MineStringResultCallback(this));
    }

    private void initHeader() {
        headerView = findView(R.id.header_view);
        headerView.setStatusBarHeight();
        headerView.setLineVisible(false);
        headerView.setTitle("我的");
        headerView.setLeftVisibility(true);
        headerView.setLeftLayoutLeftMargin(getResources().getDimensionPixelSize(R.dimen.dp15));
        headerView.setVisibility(View.VISIBLE);
        // mutate() gives the header its own drawable state, so setting alpha 0 does not also fade
        // other views that share the same background. Background and title both start invisible.
        headerView.getBackground().mutate().setAlpha(0);
        headerView.getTvTitle().setAlpha(0);
        headerView.setClickCallback(new MineHeaderListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void loadPoints() {
        PointApi.getInstance().fetchPointTotal(new PointTotalCallback(this));
    }

    @Override
    public void onDestroy() {
        if (ObjectUtils.isNotEmpty(canteenWebView)) {
            // Releases the web view's subscription before the fragment is torn down.
            canteenWebView.releaseSubscription();
        }
        super.onDestroy();
    }

    /**
     * 加载对用数据
     */
    private void loadUserData() {
        // Three independent requests are started here; none waits for another.
        UserApi2.getInstance().getUserInfo("app", UserSession.getUserId(), ScreenUtil2.getDeviceId(hostActivity), loadUserCallback);
        loadPoints();
        refreshMsgCount();
    }

    private void refreshLoginState() {
        if (UserSession.isLogin()) {
            loggedInLayout.setVisibility(View.VISIBLE);
            unloggedInLayout.setVisibility(View.GONE);
            updateCertificateVisibility();
            loadUserData();
            loadCanteenService();
        } else {
            // When logged out, the canteen view is hidden and its load flag reset, and any scroll
            // callback receives 0.
            loggedInLayout.setVisibility(View.GONE);
            unloggedInLayout.setVisibility(View.VISIBLE);
            canteenWebView.setVisibility(View.GONE);
            canteenWebView.resetLoadFlag();

            if (ObjectUtils.isNotEmpty(scrollCallback)) {
                scrollCallback.onScroll(0);
            }
        }
        // pointView refreshes in both states.
        pointView.refresh();
    }

    private void loadCanteenService() {
        if (!UserSession.isLogin()) return;
        if (!ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())) return;
        if (!ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getService_canteen())) {
            return;
        }
        // The setting holds url;;title;;ratio. For example "u;;t;;1.5" calls loadCanteenData("u",
        // "t", 1.5f). Parts past the third are ignored, and fewer than three parts or any empty
        // part returns early. A non-numeric ratio makes Float.parseFloat throw
        // NumberFormatException.
        String[] settings = SystemInfoHelper.getOtherModInfo().getService_canteen().split(";;");
        if (settings.length < 3 || !ObjectUtils.isNotEmpty(settings[0]) || !ObjectUtils.isNotEmpty(settings[1]) || !ObjectUtils.isNotEmpty(settings[2])) {
            return;
        }
        loadCanteenData(settings[0], settings[1], Float.parseFloat(settings[2]));
    }

    private void updateCertificateVisibility() {
        // Visible only when logged in, when a certification URL is configured and when the user's
        // is_fake value is exactly "0"; an empty is_fake hides it.
        if (UserSession.isLogin() && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())
                && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getUser_certification_url())
                && ObjectUtils.isNotEmpty(UserSession.getUserInfo().getIs_fake())
                && UserSession.getUserInfo().getIs_fake().equals("0")) {
            certificateView.setVisibility(View.VISIBLE);
        } else {
            certificateView.setVisibility(View.GONE);
        }
    }

    /**
     * Called once from initViews and also public. The feedback and elder buttons get a click
     * listener only when their URLs exist. When logged in, the name and avatar come from the
     * session user and the avatar gets a 1.5dp white border.
     */
    public void refreshView() {
        loggedInLayout.setOnClickListener(this);
        unloggedInLayout.setOnClickListener(this);
        aboutAppView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getUser_feedback_url())) {
            feedbackView.setVisibility(View.VISIBLE);
            feedbackView.setOnClickListener(this);
        } else {
            feedbackView.setVisibility(View.GONE);
        }
        //如果关爱模式的URL不为空 显示关爱模式
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getElder_url())) {
            elderButton.setVisibility(View.VISIBLE);
            elderButton.setOnClickListener(this);
        } else {
            elderButton.setVisibility(View.GONE);
        }
        if (UserSession.isLogin()) {
            userInfo = UserSession.getUserInfo();
            userNameView.setText(userInfo.getUsername());
            avatarView.setUserid(userInfo.getUserid());
            avatarView.setImgUrl(userInfo.getAvatar());
            avatarView.setBorder(getResources().getDimensionPixelSize(R.dimen.dp1_5), getResources().getColor(R.color.base_color_FFFFFF));
            loggedInLayout.setVisibility(View.VISIBLE);
            unloggedInLayout.setVisibility(View.GONE);
            updateCertificateVisibility();
            loadCanteenService();
        } else {
            loggedInLayout.setVisibility(View.GONE);
            unloggedInLayout.setVisibility(View.VISIBLE);
            canteenWebView.setVisibility(View.GONE);
            canteenWebView.resetLoadFlag();

        }
        pointView.refresh();
    }

    // 调整头部高度
    public void adjustHeaderHeight() {
        // Sets the elder layout's height to the status bar height plus 48dp in pixels; for example
        // a 72px status bar plus 144px for 48dp at 3x gives 216px. The params object is changed in
        // place without setLayoutParams, and this runs from initViews before the inflated view is
        // first laid out.
        int statusBarHeight = ActivityUtil.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParams = elderLayout.getLayoutParams();
        float topPadding = getResources().getDimensionPixelSize(com.jalrirex.app.common.R.dimen.dp48);
        layoutParams.height = statusBarHeight + (int) topPadding;
    }


    /**
     * 设置状态栏透明
     */
    public void setStatusBar() {
        // Does nothing below Lollipop (API 21) and, unlike applyStatusBar elsewhere, does not
        // check for a host activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        ActivityUtil.setTranslucentStatusBar(hostActivity, null);
    }


    // 获取banner
    void loadBannerData(String type) {
        // Requests user detail for the given type; FollowStatusCallback receives both the fragment
        // and the type.
        UserApi.getInstance().getUserDetail(type, new FollowStatusCallback(this, type));
    }

    final void fetchUserInfo(String code) {
        // Binds the given invite code with this device's id. String.valueOf turns a null code into
        // the text "null".
        UserApi2.getInstance().bindInviteCode(String.valueOf(code), ScreenUtil2.getDeviceId(hostActivity), new MineInviteCodeCallback(this));
    }

    public void refreshMsgCount() {
        // Loads the unread message count; the reply goes to MsgCountCallback.
        MsgsController.getInstance().loadMsgCount(new MsgCountCallback(this));
    }

    /**
     * Set by the host through setScrollCallback; it may be null, so it is checked before use.
     */
    ScrollCallback scrollCallback;

    public interface ScrollCallback {
        /**
         * Receives a header alpha value; refreshLoginState sends 0 on logout.
         */
        void onScroll(int alpha);

        /** The unread message count changed; the mine page itself already shows it. */
        default void updateMsgCount(int count) {
        }

    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    private void loadCanteenData(String url, String title, float ratio) {
        // An empty URL is skipped. Otherwise ratio and title travel with this fragment to
        // MineLoadCallback.
        if (!ObjectUtils.isNotEmpty(url)) return;
        MainApi.getInstance().fetch(url, new MineLoadCallback(this, ratio, title));
    }

    void updateCanteenRatio(float ratio) {
        // The height is screen width divided by ratio; for example 1080px / 2.0 gives 540px. A
        // zero ratio is skipped because float division by zero would give infinity. The cast
        // requires that the web view sits in a LinearLayout.
        if (ratio == 0.0f) return;
        if (!ObjectUtils.isNotEmpty(canteenWebView)) return;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) canteenWebView.getLayoutParams();
        params.width = SystemUtils.getScreenWidth(hostActivity);
        params.height = (int) (params.width / ratio);
        canteenWebView.setLayoutParams(params);
    }

    final void loadCanteenUrl(String title) {
        // Loads the given string as a URL into the canteen web view; empty strings are skipped.
        if (!ObjectUtils.isNotEmpty(title)) return;
        canteenWebView.loadUrl(title);
    }

}
