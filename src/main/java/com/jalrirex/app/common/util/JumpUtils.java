/*
 * Turns content items, home-page menus and JumpModel records into navigation. openContent and
 * openMenu use the item's own jump, or build one with jumpFromContent or jumpFromMenu, and pass it
 * to openJump. openJump dispatches on switch_type: external apps by URI or package, WeChat mini
 * programs through ShareSDK, the system browser, a call-confirmation dialog, or an ARouter page
 * found in RouteTable. When a target app is missing, the helpers fall back to an install prompt.
 * The static callDialog holds the latest call dialog and is replaced on each showCallDialog.
 */
package com.jalrirex.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.params.RouteTable;
import com.jalrirex.app.common.ui.dialog.CustomDialog;
import com.jalrirex.app.common.ui.dialog.SureSubmitDialog;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;

import core.util.base.UuidEncoder;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * @Title: 二次跳转处理
 *
 */
public class JumpUtils
{

    /**拨号确认弹框*/
    static SureSubmitDialog callDialog;

    /**
     * switchValuesAndroid is the URI to launch, through an intent with data but no action. url
     * serves only as the download address if launching throws, for example when no activity
     * handles the URI.
     */
    public static void openUri(Context context,String url, String switchValuesAndroid){
        // A missing URI shows a configuration-error toast and starts nothing.
        if (!ObjectUtils.isNotEmpty(switchValuesAndroid)) {
            ToastUtil.show(context,"配置错误");
            return;
        }

        try {
            Uri uri = Uri.parse(switchValuesAndroid);

            Intent intent = new Intent();
            intent.setData(uri);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            //没有安装第三方程序，提示安装
            showInstallDialog(context, url);
        }

    }

    /**
     * 打开网页
     * @param context 上下文
     * @param url 地址
     * @param title 标题
     */
    public static void openWebPage(Context context,String url,String title) {
        if (!ObjectUtils.isNotEmpty(url)) {
            ToastUtil.show(context,"url地址为空");
            return;
        }

        // Only URLs that SystemUtils accepts reach the in-app web page, which reads the "webUrl"
        // and "title" keys from the bundle.
        if(SystemUtils.isValidUrl(url)) {
            Bundle b = new Bundle();
            b.putString("webUrl", url);
            b.putString("title", title);
            ARouter.getInstance().build("/universal_wap/WebInnerOpenActivity").with(b).navigation();
        }else {
            ToastUtil.show(context,context.getString(R.string.common_not_url_error));
        }

    }

    /**
     * The item's own jump wins; otherwise one is built from its fields. The content itself travels
     * along as the "model" bean.
     */
    public static void openContent(Context context, ContentStruct content, String pageName, String conId) {
        if (!ObjectUtils.isNotEmpty(content))
            return;

        if (ObjectUtils.isNotEmpty(content.getJump())) {
            openJump(context, content.getJump(), false,pageName,content.getTitle(),content);
        } else{
            openJump(context, jumpFromContent(content), false,pageName,content.getTitle(),content);
        }
    }

    /**
     * Falls back to the menu's type_data; when a menu has neither a jump nor type_data, nothing
     * happens.
     */
    public static void openMenu(Context context, Block.MenusEntity menu,String pageName) {
        if (!ObjectUtils.isNotEmpty(menu))
            return;

        if (ObjectUtils.isNotEmpty(menu.getJump())) {
            openJump(context, menu.getJump(), false,pageName,menu.getName(),menu);
        } else if (ObjectUtils.isNotEmpty(menu.getType_data())) {
            openJump(context, jumpFromMenu(menu), false,pageName,menu.getName(),menu);
        }
    }

    /**
     * 按配置值打开微信小程序
     * @param context
     * @param json
     */
    public static void openByValues(Context context, JumpModel json) {
        if (!ObjectUtils.isNotEmpty(json) || !ObjectUtils.isNotEmpty(json.getSwitch_value())) {
            ToastUtil.show(context,"配置错误");
            return;
        }

        if (json.getValues().length == 1) {
            openWechatMiniProgram(context, json.getFirstValue(),"", "");
        } else if (json.getValues().length == 2) {
            openWechatMiniProgram(context, json.getFirstValue(), json.getSecondValue(), "");
        }else if (json.getValues().length >= 3){
            openWechatMiniProgram(context, json.getFirstValue(), json.getSecondValue(), json.getValues()[2]);
        }
    }

    /**
     * 处理跳转
     * @param cmsContent
     * @param isPush  是否以推送方式打开（新任务栈）
     */
    public static void openJump(Context context, JumpModel cmsContent, boolean isPush, String pageName, String title, BaseBean baseBean) {
        if (!ObjectUtils.isNotEmpty(cmsContent) || !ObjectUtils.isNotEmpty(cmsContent.getSwitch_type())) {
            return;
        }

        Bundle b;
        String route = "";

        //official_account_ 前缀统一为 rmt_
        if (cmsContent.getSwitch_type().contains("official_account_")) {
            // The caller's JumpModel is changed in place, so later readers of the same object see
            // the rmt_ form.
            cmsContent.setSwitch_type(cmsContent.getSwitch_type().replace("official_account_", "rmt_"));
        }

        switch (cmsContent.getSwitch_type()){
            case "app":
                openBySecondValue(context,cmsContent);
                break;
            case "wx_miniprogram":
                openByValues(context,cmsContent);
                break;
            case "outurl":
                openBrowser(context,cmsContent.getFirstValue());
                break;
            case "callphone":
                showCallDialog(context,cmsContent.getFirstValue(),isPush);
                break;
            default:
                // replace removes every "rmt_" in the string, not just a leading one.
                route = cmsContent.getSwitch_type().replace("rmt_", "");
                route = RouteTable.routes.get(route);
                if (!ObjectUtils.isNotEmpty(route)) {
                    ToastUtil.show(context,context.getResources().getString(R.string.common_no_switch_type_notice));
                    return;
                }
                b = new Bundle();
                b.putString("title", title);
                b.putString("pageName", pageName);
                b.putSerializable("jump", cmsContent);
                b.putString("isPush", isPush ? "1" : "0");
                if (ObjectUtils.isNotEmpty(baseBean))
                    b.putSerializable("model", baseBean);
                // When opened from a push, NEW_TASK lets the page start outside an existing
                // activity stack, and CLEAR_TOP reuses a matching activity already on that stack.
                if (isPush) {
                    ARouter.getInstance().build(route).with(b).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                } else {
                    ARouter.getInstance().build(route).with(b).navigation();
                }
        }

    }

    /**
     * 打开微信小程序，未安装微信时提示下载
     */
    public static void openWechatMiniProgram(Context context, String userName, String path, String downloadUrl) {
        if (!ObjectUtils.isNotEmpty(userName)) {
            return;
        }

        if (ScreenUtil2.isPackageInstalled(context, "com.tencent.mm")) {
            try {
                //拉起微信小程序
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(12);
                shareParams.setWxUserName(userName);
                shareParams.setWxPath(ObjectUtils.isNotEmpty(path) ? path : "/");
                wechat.share(shareParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (ObjectUtils.isNotEmpty(downloadUrl)) {
                showInstallDialog(context, downloadUrl);
            }
        }
    }

    /**
     * 打开评论列表
     */
    public static void openComment(Context activity, String catID, String conID, String switchType, String module,
                                   String allowAudioComment, String conTitle, boolean isTopic, boolean isTxtImg, boolean isFirstCheck, boolean isCdtv5,boolean isAward,int requestCode) {
        // Proceeds when at least one of the two IDs is present.
        if (!ObjectUtils.isNotEmpty(catID) && !ObjectUtils.isNotEmpty(conID)) {
            ToastUtil.show(activity,"ID为空，无法操作");
            return;
        }
        Bundle b = new Bundle();
        b.putString("catID", catID);
        b.putString("conID", conID);
        b.putString("switchType", switchType);
        b.putString("module", module);
        b.putString("allowAudioComment", allowAudioComment);
        b.putBoolean("isTopic0", isTopic);
        b.putString("conTitle", conTitle);
        b.putBoolean("isTxtImg", isTxtImg);
        b.putBoolean("isFirstCheck", isFirstCheck);
        b.putBoolean("isCdtv5",isCdtv5);
        b.putBoolean("isAward",isAward);

        // The context is cast to Activity so the list can return a result under requestCode; any
        // other Context type throws ClassCastException.
        ARouter.getInstance().build("/universal_comment/CommentList").with(b).navigation((Activity) activity,requestCode);
    }

    /**
     * 安装第三方提示框
     * @param url
     */
    public static void showInstallDialog(Context context, String url) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setTitle(context.getResources().getString(R.string.common_notice_title));
        builder.setMessage("需要安装第三方App支持，是否立即前往下载？");
        builder.setPositiveButton(R.string.common_install_yes, new ImageSaveClickListener(context,url));
        builder.setNegativeButton(R.string.common_cancel, new DismissClickListener());
        builder.create(false).show();
    }

    /**
     * Opens the detail page of a question.
     * @param qaId id of the question
     * @param position position of the item in the caller's list
     * @param title page title
     */
    public static void openQaDetail(Context context, String qaId, int position, String title) {
        ARouter.getInstance().build("/universal_shot/DetailQa")
                .withString("qa_id", qaId)
                .withInt("position", position)
                .withString("title", title)
                .navigation(context);
    }

    /**
     * 生成签名参数(userid,时间)
     */
    public static String buildSignedQuery() {
        StringBuffer outRequest = new StringBuffer();
        final String userId = UserSession.getUserId();
        final long timeStamp = System.currentTimeMillis() / 1000
                + ServerTimePrefs.getTimeDiff();
        // 计算签名
        final String sign = UuidEncoder.encode(userId
                + timeStamp + "YOUR_SIGN_KEY");
        outRequest.append("&userid=").append(userId).append("&time=")
                .append(timeStamp).append("&k=").append(sign);

        return outRequest.toString();
    }

    /**
     * @param jump
     * @Description: 打开带二次跳转的
     */
    public static void openBySecondValue(Context context, JumpModel jump) {
        // At least two values are required: the first is a download URL and the second the launch
        // target.
        if (!ObjectUtils.isNotEmpty(jump) || !ObjectUtils.isNotEmpty(jump.getSwitch_value()) || jump.getValues().length < 2) {
            ToastUtil.show(context,"配置错误");
            return;
        }

        String uri = jump.getSecondValue();

        if (!ObjectUtils.isNotEmpty(uri)) {
            return;
        }

        // A second value containing "://" is treated as a URI to launch; anything else is treated
        // as a package name.
        if (uri.contains("://")) {
            openUri(context,jump.getFirstValue(), jump.getSecondValue());
        } else {
            openAppOrInstall(context,jump.getFirstValue(), jump.getSecondValue());
        }

    }

    /** 系统级判断是否安装App */
    public static void openAppOrInstall(Context context, String url, String packageName) {
        if (!ObjectUtils.isNotEmpty(packageName)) {
            ToastUtil.show(context,"配置错误");
            return;
        }
        try {
            // An installed package is launched; otherwise the install dialog offers url.
            if (ScreenUtil2.isPackageInstalled(context, packageName)) {
                ToastUtil.startApp(context, packageName);
            } else {
                // 否则提示安装
                showInstallDialog(context, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开浏览器
     * @param url
     */
    public static void openBrowser(Context context,String url) {
        // Invalid URLs are rejected with a toast before any intent is built.
        if(!SystemUtils.isValidUrl(url)) {
            ToastUtil.show(context,context.getString(R.string.common_not_url_error));
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // NEW_TASK allows the browser to start from a non-activity context such as the
            // application.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);

        } catch (Exception e) {
            // Failures, such as no installed browser, are only logged at debug level.
            Logger.debug("message=="+e.getMessage());
        }

    }

    /**
     * 打开拨号
     * @param context
     * @param phoneNumer
     * @param isFormal
     */
    public static void showCallDialog(Context context,String phoneNumer, boolean isFormal) {
        // isFormal carries openJump's isPush flag. Each call builds a new dialog and overwrites
        // the static callDialog.
        callDialog = new SureSubmitDialog(
                context,
                R.style.MyDialog,
                new DialPhoneClickListener(phoneNumer,context),
                "",
                "是否拨打"+ phoneNumer+ "?",
                Gravity.CENTER);

        // When opened as a push, the dialog is raised with a system window type:
        // TYPE_APPLICATION_OVERLAY from API 26, TYPE_PHONE on API 25, TYPE_TOAST otherwise.
        if (isFormal) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                callDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else if (Build.VERSION.SDK_INT > 24) {
                callDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            } else {
                callDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            }
        }
        callDialog.show();
    }

    /**
     * Uses the item's jump if present. Otherwise it copies the item's own switch_type and Android
     * switch value, or builds "catid;;id" and maps contenttype: "1" vod, "2" new, "3" images, "4"
     * audio, and "5" to vod, fmlive or live. Any other contenttype leaves switch_type unset, so
     * openJump returns without navigating.
     */
    private static JumpModel jumpFromContent(ContentStruct content) {
        JumpModel jumpModel = new JumpModel();
        if (ObjectUtils.isNotEmpty(content.getJump())) {
            jumpModel = content.getJump();
        }else {
            if (ObjectUtils.isNotEmpty(content.getSwitch_type())) {
                jumpModel.setSwitch_type(content.getSwitch_type());
                jumpModel.setSwitch_value(content.getSwitch_value_android());
            } else{
                jumpModel.setSwitch_value(content.getCatid() + ";;" + content.getId());
                if (content.getContenttype().equals("1")) {
                    jumpModel.setSwitch_type("vod");
                } else if (content.getContenttype().equals("2")) {
                    jumpModel.setSwitch_type("new");
                } else if (content.getContenttype().equals("3")) {
                    jumpModel.setSwitch_type("images");
                } else if (content.getContenttype().equals("4")) {
                    jumpModel.setSwitch_type("audio");
                } else if (content.getContenttype().equals("5")) {
                    // 回放或直播根据 live_status 和 tvorfm 字段判断
                    if ("event".equals(content.getTvorfm()) && "4".equals(content.getLive_status())) {
                        jumpModel.setSwitch_type("vod");
                    }else if ("fm".equals(content.getTvorfm())) {
                        jumpModel.setSwitch_type("fmlive");
                    } else {
                        jumpModel.setSwitch_type("live");
                    }
                }
            }
        }
        return jumpModel;
    }

    // 首页块的菜单
    private static JumpModel jumpFromMenu(Block.MenusEntity menu) {
        JumpModel jumpModel = new JumpModel();
        if (ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getType_data())) {
            if (ObjectUtils.isNotEmpty(menu.getType_data().getSwitch_type())) {
                String switchType = menu.getType_data().getSwitch_type();
                // Only these three cdtv5_ types lose the prefix, and only for the checks below.
                if ("cdtv5_activity_live".equals(switchType) || "cdtv5_topic".equals(switchType) || "cdtv5_activity_entry".equals(switchType)) {
                    switchType = switchType.replace("cdtv5_", "");
                }

                // A url target of "1" stays an in-app page and "2" becomes outurl; any other
                // target leaves the type as url.
                if ("url".equals(switchType) && "1".equals(menu.getType_data().getTarget()))// 内部打开
                    switchType = "url";
                else if ("url".equals(switchType) && "2".equals(menu.getType_data().getTarget()))// 外部打开
                    switchType = "outurl";

                String switchValue = "";
                // The default value is "catid;;id" when catid exists. Without catid, id, then
                // roomid, then fa_id are tried, and the last non-empty one wins.
                if (ObjectUtils.isNotEmpty(menu.getType_data().getCatid())) {
                    switchValue = menu.getType_data().getCatid();
                    if (ObjectUtils.isNotEmpty(menu.getType_data().getId())) {
                        switchValue = switchValue + ";;" + menu.getType_data().getId();
                    }
                } else {
                    if (ObjectUtils.isNotEmpty(menu.getType_data().getId()))
                        switchValue = menu.getType_data().getId();
                    if (ObjectUtils.isNotEmpty(menu.getType_data().getRoomid()))
                        switchValue = menu.getType_data().getRoomid();
                    if (ObjectUtils.isNotEmpty(menu.getType_data().getFa_id()))
                        switchValue = menu.getType_data().getFa_id();
                }

                if (switchType.equals("url")) {
                    switchValue = menu.getType_data().getUrl();
                    // A login flag that is not an integer is logged and left at the model's
                    // default.
                    try {
                        jumpModel.setLogin(Integer.parseInt(menu.getType_data().getLogin()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (switchType.equals("outurl")) {
                    switchValue = menu.getType_data().getUrl();
                } else if (switchType.equals("app")) {
                    // The url becomes the value only when it splits into at least four ";;" parts;
                    // otherwise the id-based value stays.
                    String[] appInfo = menu.getType_data().getUrl().split(";;");
                    if (ObjectUtils.isNotEmpty(appInfo) && appInfo.length >= 4)
                        switchValue = menu.getType_data().getUrl();
                } else if (switchType.equals("callphone")) {
                    switchValue = menu.getType_data().getNumber();
                } else if (switchType.equals("gov_service_tab_category")) {
                    // Joins catid, default_catid, title and cats with ";;", in that order.
                    switchValue = menu.getType_data().getCatid() + ";;" + menu.getType_data().getDefault_catid() + ";;" + menu.getType_data().getTitle()+ ";;" + menu.getType_data().getCats();
                } else if (switchType.equals("gov_service_district_list")) {
                    switchValue = menu.getMenu_id();
                } else if (switchType.equals("gov_service_district")) {
                    switchValue = menu.getMenu_id();
                } else if (switchType.equals("sys_menu_children")) {
                    switchValue = menu.getType_data().getMenuid();
                }
                //进入政务号首页,添加官方号id
                else if ("government_home".equals(switchType)) {
                    switchValue = menu.getType_data().getOfficial_account_id();
                }else if ("sys_block_children".equals(switchType)) {
                    switchValue = menu.getType_data().getBlock_id();
                }

                // The model keeps the type data's own switch_type (RouteTable routes the cdtv5_
                // types by their full name), except that an external url becomes outurl.
                jumpModel.setSwitch_type("outurl".equals(switchType) ? switchType : menu.getType_data().getSwitch_type());
                jumpModel.setSwitch_value(switchValue);
            }
        }

        return jumpModel;
    }
}
