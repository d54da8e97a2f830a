/*
 * Wraps the one-tap phone-number login of the verification SDK in static helpers: an environment
 * check, init, pre-login, opening and dismissing the authorization page, and clearing the
 * pre-login cache. loginAuth first checks the environment, then builds either a dialog or a
 * full-screen UI config and applies it before opening the page. shouldShowVerify separately
 * decides whether to offer the page, using a counter and a timestamp kept in LoginPrefs together
 * with limits from AppConstants.PageCounters. Callbacks created here only log or do nothing; login
 * results go to the caller's listeners.
 */
package com.jalrirex.app.user.verify;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.BaseApplication;
import com.jalrirex.app.common.util.DateUtils;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.user.R;

import java.util.ArrayList;
import java.util.List;

public class JVerifyHelper {

    /**
     * 检查认证环境是否满足
     *
     * @return 满足返回true，否则返回false
     */
    public static boolean isVerifyEnabled(Context context) {
        // preLogin and loginAuth return without doing anything when this is false.
        return JVerificationInterface.checkVerifyEnable(context);
    }

    /**
     * 初始化认证
     */
    public static void initVerify(Context context) {
        //true：打印日志信息；false：不打印日志信息
        JVerificationInterface.setDebugMode(true);
        // Captured just before init so that InitCallback can log how many milliseconds init took
        // to report back.
        long startTimeMillis = System.currentTimeMillis();
        // 初始化一键登录认证
        JVerificationInterface.init(context, new InitCallback(startTimeMillis));
    }


    /**
     * 调用预登录接口
     */
    public static void preLogin(Context context) {
        //先检测当前认证环境是否满足
        if (!JVerifyHelper.isVerifyEnabled(context)) {
            return;
        }
        // The pre-login result is only logged by PreLoginCallback; nothing here waits for it.
        JVerificationInterface.preLogin(context, 5000, new PreLoginCallback());
    }

    /**
     * 拉取授权页，授权页动态配置等均在此方法调用
     *
     * @param context  上下文
     * @param isDialog 是否使用弹窗样式
     * @param listener 拉取认证结果监听器
     */
    public static void loginAuth(Context context, boolean isDialog, boolean isPofile, VerifyListener listener, AuthPageEventListener eventListener, View authView1, View authView2, View authView3, View authView4) {
        // When the environment check fails, the method returns silently and neither listener is
        // handed to the SDK.
        if (!JVerifyHelper.isVerifyEnabled(context)) {
            return;
        }
        // Stores isDialog in the global BaseApplication.debugMode before the page opens.
        BaseApplication.debugMode  = isDialog;
        // The UI config is set before loginAuth is called, so the page opened next uses the dialog
        // or full-screen layout chosen here. isPofile, listener and eventListener go to the SDK
        // unchanged.
        setCustomUi(context, isDialog, authView1, authView2, authView3, authView4);
        JVerificationInterface.loginAuth(context, isPofile, listener, eventListener);
    }

    /**
     * 拉取认证是否需要显示
     */
    public static boolean shouldShowVerify() {
        //判断是否登录
        if (UserSession.isLogin()) {
            return false;
        }

        //判断显示配置
        if (!(AppConstants.PageCounters.pageNumber == 2)){
            // Only pageNumber 2 enables the page; any other value hides it.
            return false;
        }

        //判断列表页面显示次数
        if(AppConstants.PageCounters.pageSize == 0){
            // pageSize is how many times the page may show within one day, so 0 turns it off
            // entirely.
            return false;
        }

        //判断当前点击次数、当前点击时间
        int pageSize = LoginPrefs.getLoginTimes();//累加点击次数(起始0)
        long loginInterval = LoginPrefs.getLoginInterval();
        long currentTimeMillis = ServerTimePrefs.getServerTimeMillis();
        // A stored time of 0 means the page was never shown, so a cycle starts now with one show
        // counted.
        if (loginInterval == 0) {
            LoginPrefs.setLoginInterval(currentTimeMillis);
            LoginPrefs.setLoginTimes(1);
            return true;
        }
        // Worked example with times 3 and count 2. The first call of a cycle shows and stores a
        // count of 1, and two more same-day calls raise it to 2 and 3 and show; a fourth call that
        // day hides. One and two days after the stored time also hide, since i - 1 is 0 and 1,
        // both below 2. Three days after gives i - 1 = 2, which resets the cycle and shows.
        int count = AppConstants.PageCounters.totalCount;//间隔天数(定时后续间隔天数)
        int times = AppConstants.PageCounters.pageSize;
        //当前时间
        String currentDate = DateUtils.formatDateTimeSeconds(currentTimeMillis);
        //上一次登录时间
        String lastDate = DateUtils.formatDateTimeSeconds(loginInterval);
        //计算时间相差天数
        String daysBetween = DateUtils.daysBetween(currentDate, lastDate);
        // i is the absolute value of the day difference from DateUtils, so the order of the two
        // dates does not matter. If i is 0 and shows remain, the call shows and counts; if i runs
        // from 1 to count, it hides; above count, a new cycle starts and the page shows. An empty
        // difference also starts a new cycle and shows.
        if (ObjectUtils.isNotEmpty(daysBetween)){
            //两个时间相减的天数
            int i = Math.abs(Integer.parseInt(daysBetween));
            //当前天数和上一次点击天数相同且点击频次小于显示次数
            if (i == 0 && pageSize < times) {
                // Same day with shows left: this show is counted, and the stored cycle start is
                // not moved.
                int newPageSize = pageSize + 1;
                LoginPrefs.setLoginTimes(newPageSize);
                //当前天，点击频次未达到终点，显示认证
                return true;
            }else if (i > 0 && i-1 < count){
                //上一次天数和当前天数差，小于间隔时间
                //差值的天数还未到
                return false;
            } else if(i-1 >= count){
                //设置时间和点击次数
                LoginPrefs.setLoginInterval(currentTimeMillis);
                LoginPrefs.setLoginTimes(1);
                //差值的天数已到显示认证
                return true;

            }
        }else{
            //设置时间和点击次数
            LoginPrefs.setLoginInterval(currentTimeMillis);
            LoginPrefs.setLoginTimes(1);
            return true;
        }
        // Reached when i is 0 and the day's quota is used up (with totalCount 0 or more), so the
        // page stays hidden.
        return false;
    }

    /**
     * 解散认证页面
     */
    public static void dismissLoginAuth() {
        // The outcome is only logged by DismissAuthCallback.
        JVerificationInterface.dismissLoginAuthActivity(false, new DismissAuthCallback());
    }

    /**
     * 清空预登录状态
     */
    public static void clearPreLoginCache() {
        JVerificationInterface.clearPreLoginCache();
    }

    /**
     * 自定义授权界面样式
     */
    public static void setCustomUi(final Context context, boolean isDialog, View authView1, View authView2, View authView3, View authView4) {
        // The dialog layout ignores authView1 to authView3 and receives only authView4. Unlike
        // loginAuth, this method does no environment check.
        if (isDialog) {
            JVerifyUIConfig jVerifyUIConfig = buildDialogUiConfig(context, authView4);
            //设置授权界面
            JVerificationInterface.setCustomUIWithConfig(jVerifyUIConfig);
        } else {
            JVerifyUIConfig jVerifyUIConfig = buildFullUiConfig(context, authView1, authView2, authView3, authView4);
            //设置授权界面
            JVerificationInterface.setCustomUIWithConfig(jVerifyUIConfig);
        }
    }

    /**
     * Builds the full-screen page: no open or close animation and a hidden SDK nav bar. Logo,
     * number, slogan and login button are stacked by their Y offsets, followed by an unchecked
     * privacy box with a hint toast and up to four caller views.
     */
    private static JVerifyUIConfig buildFullUiConfig(Context context, View authView1, View authView2, View authView3, View authView4) {

        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        uiConfigBuilder.setNeedStartAnim(false);
        uiConfigBuilder.setNeedCloseAnim(false);

        //设置状态栏和导航栏
        uiConfigBuilder.setStatusBarColorWithNav(true);
        uiConfigBuilder.setNavColor(Color.WHITE);
        uiConfigBuilder.setStatusBarDarkMode(true);
        uiConfigBuilder.setNavHidden(true);//隐藏授权页面自带的导航拦
        //logo
        uiConfigBuilder.setLogoWidth(75);
        uiConfigBuilder.setLogoHeight(75);
        uiConfigBuilder.setLogoImgPath("app_config_placeholder_launcher");
        uiConfigBuilder.setLogoOffsetY(70);
        //手机号
        uiConfigBuilder.setNumberColor(Color.parseColor("#3A3F47"));
        uiConfigBuilder.setNumberTextBold(true);
        uiConfigBuilder.setNumFieldOffsetY(160);
        uiConfigBuilder.setNumberSize(18);
        //slogan
        uiConfigBuilder.setSloganTextColor(Color.parseColor("#919BA8"));
        uiConfigBuilder.setSloganTextSize(13);
        uiConfigBuilder.setSloganOffsetY(190);
        //登录按钮
        uiConfigBuilder.setLogBtnImgPath("common_config_img_user_icon_btn_bg");
        uiConfigBuilder.setLogBtnTextColor(Color.WHITE);
        uiConfigBuilder.setLogBtnText("本机号码一键登录");
        uiConfigBuilder.setLogBtnTextSize(18);
        uiConfigBuilder.setLogBtnOffsetY(220);
        uiConfigBuilder.setLogBtnWidth(315);
        uiConfigBuilder.setLogBtnHeight(44);
        //勾选框选中时的图片
        uiConfigBuilder.setCheckedImgPath(null);
        //隐私条款
        String appName = context.getResources().getString(R.string.app_name);
        // The privacy link falls back to an empty URL when SystemInfoHelper has no module info;
        // getOtherModInfo is called twice, once to test and once to read.
        String privacyUrl = "";
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())){
            privacyUrl = SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url();
        }
        uiConfigBuilder.setAppPrivacyColor(Color.parseColor("#909CA8"), context.getResources().getColor(R.color.app_config_theme_color));
        List<PrivacyBean> privacyList = new ArrayList<>();
        // Only one agreement entry is listed, and its name is built from R.string.app_name.
        privacyList.add(new PrivacyBean("《"+appName+"用户隐私协议》" , privacyUrl, "\n和"));
        uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyList);
        uiConfigBuilder.setPrivacyOffsetY(50);
        //隐私条款内容
        uiConfigBuilder.setPrivacyText("我已阅读并同意", "\n并授权"+appName+"获取本机号码");
        uiConfigBuilder.setPrivacyCheckboxHidden(false);
        uiConfigBuilder.setPrivacyOffsetX(50);
        uiConfigBuilder.setPrivacyCheckboxSize(12);
        uiConfigBuilder.setPrivacyState(false);
        //当点击登录按钮时，【隐私条款】未被选中，默认Toast提示
        String toastText = "请阅读并同意对应授权协议";
        // The Toast is made now, with this context, and handed to the builder for later use.
        uiConfigBuilder.enableHintToast(true, Toast.makeText(context, toastText, Toast.LENGTH_SHORT));
        uiConfigBuilder.setPrivacyTextSize(12);
        uiConfigBuilder.setPrivacyTextWidth(240);
        uiConfigBuilder.setPrivacyWithBookTitleMark(true);
        uiConfigBuilder.setPrivacyNavColor(context.getResources().getColor(R.color.app_config_theme_color));
        uiConfigBuilder.setPrivacyStatusBarColorWithNav(true);
        uiConfigBuilder.setPrivacyStatusBarDarkMode(false);

        //设置自定义view
        if (ObjectUtils.isNotEmpty(authView1)) {
            // Each caller view is optional: one that fails ObjectUtils.isNotEmpty is skipped, and
            // each present one gets its own empty click callback with false as the flag.
            uiConfigBuilder.addCustomView(authView1, false, new AuthViewClickCallback1());
        }

        if (ObjectUtils.isNotEmpty(authView2)) {
            uiConfigBuilder.addCustomView(authView2, false, new AuthViewClickCallback2());
        }

        if (ObjectUtils.isNotEmpty(authView3)) {
            uiConfigBuilder.addCustomView(authView3, false, new AuthViewClickCallback3());
        }

        if (ObjectUtils.isNotEmpty(authView4)) {
            uiConfigBuilder.addCustomView(authView4, false, new AuthViewClickCallback4());
        }

        JVerifyUIConfig jVerifyUIConfig = uiConfigBuilder.build();
        return jVerifyUIConfig;
    }

    private static JVerifyUIConfig buildDialogUiConfig(Context context, View authView4) {
        ScreenUtil2.px2dip(context, ScreenUtil2.getScreenWidth(context));
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        uiConfigBuilder.setDialogTheme(335, 340, 0, 0, false);
        uiConfigBuilder.setNeedStartAnim(false);
        uiConfigBuilder.setNeedCloseAnim(false);
        //logo
        uiConfigBuilder.setLogoWidth(206);
        uiConfigBuilder.setLogoHeight(57);
        uiConfigBuilder.setLogoImgPath("common_config_img_ver_sign_icon_dialog_ic");
        uiConfigBuilder.setLogoOffsetY(41);
        //手机号
        uiConfigBuilder.setNumFieldOffsetY(124);
        uiConfigBuilder.setNumberColor(Color.parseColor("#3A3F47"));
        uiConfigBuilder.setNumberTextBold(true);
        uiConfigBuilder.setNumberSize(18);
        uiConfigBuilder.setSloganOffsetY(157);
        //slogan
        uiConfigBuilder.setSloganTextColor(Color.parseColor("#919BA8"));
        uiConfigBuilder.setSloganTextSize(13);
        uiConfigBuilder.setLogBtnOffsetY(181);
        //登录按钮
        uiConfigBuilder.setLogBtnImgPath("common_config_img_user_icon_btn_bg");
        uiConfigBuilder.setLogBtnText("本机号码一键登录");
        uiConfigBuilder.setLogBtnHeight(44);
        uiConfigBuilder.setLogBtnWidth(280);
        uiConfigBuilder.setPrivacyOffsetY(32);
        // Unlike the full-screen page, the dialog sets both checkbox images by name.
        uiConfigBuilder.setCheckedImgPath("cb_chosen");
        uiConfigBuilder.setUncheckedImgPath("cb_unchosen");
        //隐私条款
        String appName = context.getResources().getString(R.string.app_name);
        String privacyUrl = "";
        if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())){
            privacyUrl = SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url();
        }
        List<PrivacyBean> privacyList = new ArrayList<>();
        privacyList.add(new PrivacyBean("《"+appName+"用户隐私协议》" , privacyUrl, "\n和"));
        uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyList);
        uiConfigBuilder.setAppPrivacyColor(Color.parseColor("#909CA8"), context.getResources().getColor(R.color.app_config_theme_color));
        //隐私条款内容
        uiConfigBuilder.setPrivacyText("我已阅读并同意", "\n并授权"+appName+"获取本机号码");
        uiConfigBuilder.setPrivacyCheckboxHidden(false);
        uiConfigBuilder.setPrivacyOffsetX(32);
        uiConfigBuilder.setPrivacyCheckboxSize(12);
        uiConfigBuilder.setPrivacyState(false);
        //当点击登录按钮时，【隐私条款】未被选中，默认Toast提示
        String toastText = "请阅读并同意对应授权协议";
        uiConfigBuilder.enableHintToast(true, Toast.makeText(context, toastText, Toast.LENGTH_SHORT));
        uiConfigBuilder.setPrivacyTextSize(12);
        uiConfigBuilder.setPrivacyTextWidth(240);
        uiConfigBuilder.setPrivacyWithBookTitleMark(true);
        uiConfigBuilder.setPrivacyNavColor(context.getResources().getColor(R.color.app_config_theme_color));
        uiConfigBuilder.setPrivacyStatusBarColorWithNav(true);
        uiConfigBuilder.setPrivacyStatusBarDarkMode(false);

        // Close button: relativeLayout holds an ImageView sized 32dp square, pinned to the
        // dialog's top-left with 12dp margins and 8dp padding through RelativeLayout params.
        ImageView relativeLayout = new ImageView(context);
        RelativeLayout.LayoutParams linearParams = new
                RelativeLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.dp32), (int)context.getResources().getDimension(R.dimen.dp32));
        // getDimension returns pixels as a float, and the int casts drop the fraction.
        linearParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp12);
        linearParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp12);
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE );
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        relativeLayout.setLayoutParams(linearParams);
        relativeLayout.setImageResource(R.drawable.user_ver_sign_icon_close);
        // The close view is added below with true, unlike the caller views, and with no click
        // callback.
        int paddingPx = (int) context.getResources().getDimension(R.dimen.dp8);
        relativeLayout.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        //关闭按钮
        uiConfigBuilder.addCustomView(relativeLayout, true, null);

        //设置自定义view
        if (ObjectUtils.isNotEmpty(authView4)) {
            // Only authView4 appears in the dialog, with a callback that does nothing.
            uiConfigBuilder.addCustomView(authView4, false, new DialogViewClickCallback());
        }

        JVerifyUIConfig jVerifyUIConfig = uiConfigBuilder.build();
        return jVerifyUIConfig;
    }

}
