/*
 * Handles a tap on a push notification. onCreate hands off to processPushClick, which parses the
 * intent's data URI as JSON, logs the fields and passes n_extras to jumpToTarget. jumpToTarget
 * turns the extras into a JumpModel and either opens the target right away or stores it with
 * PushJumpPrefs and routes to the welcome screen. processPushClick then reports the open to
 * JPushInterface. Each path through these methods ends by finishing the activity.
 */
package com.jalrirex.app.push.ui.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.prefs.PushJumpPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为 通知消息回调页面
 */
public class HWPushActivity extends  Activity{

    /**
     * Reads the notification payload as a JSON string from the intent's data URI. It finishes
     * quietly when there is no data or it is empty, and a parse failure is logged before finishing.
     */
    private void processPushClick(){
        Logger.debug("用户点击打开了通知");
        Logger.debug("华为推送处理逻辑");
        if (!ObjectUtils.isNotEmpty(getIntent().getData())) {
            finish();
            return;
        }
        String msg = getIntent().getData().toString();
        Logger.debug("msg\u00a0content\u00a0is\u00a0" + msg);
        if (!ObjectUtils.isNotEmpty(msg)) {
            finish();
            return;
        }
        try {
            JSONObject json = new JSONObject(msg);
            // optString and optInt give "" and 0 for missing keys, so an incomplete payload does
            // not throw here.
            String msgId = json.optString("msg_id");
            // rom_type is narrowed to a byte because the same value is used both for the log label
            // and for the open report.
            byte openType = (byte) json.optInt("rom_type");
            String title = json.optString("n_title");
            String content = json.optString("n_content");
            String extras = json.optString("n_extras");
            Logger.debug("msgId:" + msgId
                    + "\ntitle:" + title
                    + "\ncontent:" + content
                    + "\nextras:" + extras
                    + "\nplatform:" + platformName(openType));
            // jumpToTarget calls finish(), but finish() does not end this method, so the report on
            // the next line still runs.
            jumpToTarget(HWPushActivity.this, extras, title);
            JPushInterface.reportNotificationOpened(HWPushActivity.this, msgId, openType);
        } catch (JSONException e) {
            Logger.debug("parse\u00a0notification\u00a0error");
            finish();
        }
    }

    /**
     * Only forwards to processPushClick.
     */
    private void handlePush(){
        processPushClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePush();
    }


    /**
     * 跳转
     */
    private void jumpToTarget(Context context, String extraJson, String pushTitle){
        // Any exception here finishes the activity and returns, so a bad extras string does not
        // leave this activity open.
        try {
            Logger.debug(extraJson);
            JSONObject joPush = new JSONObject(extraJson);
            JumpModel jumpModel = new JumpModel();
            // Two extras formats are accepted. When switch_type is present, auth, check and login
            // are copied from the payload; otherwise the type/value form is used with auth and
            // check forced to 0.
            if (ObjectUtils.isNotEmpty(joPush.optString("switch_type"))){
                jumpModel.setAuth(joPush.optInt("auth"));
                jumpModel.setCheck(joPush.optInt("check"));
                jumpModel.setLogin(joPush.optInt("login"));
                jumpModel.setSwitch_type(joPush.optString("switch_type"));
                jumpModel.setSwitch_value_android(joPush.optString("switch_value_android"));
            }else{
                jumpModel.setAuth(0);
                jumpModel.setCheck(0);

                String jumpValue = joPush.optString("value");
                String jumpType = joPush.optString("type");
                // Login is required only for a "url" type whose value starts with "1:". For
                // example, "1:page" sets login to 1, while "0:page" or any non-url type sets it to
                // 0.
                if ("url".equals(jumpType) && jumpValue.startsWith("1:")) {
                    jumpModel.setLogin(1);
                } else {
                    jumpModel.setLogin(0);
                }
                jumpModel.setSwitch_type(jumpType);
                jumpModel.setSwitch_value_android(jumpValue);
            }

            // The toggle chooses between opening the target directly and deferring it through the
            // welcome route.
            if (AppConstants.Toggles.enabled) {
                Logger.debug("JPush click notification: 跳转到指定界面");
                JumpUtils.openJump(
                        context,
                        jumpModel,
                        true,
                        "",
                        "",
                        null);
            }else {
                Logger.debug("JPush click notification: 跳转到首页");
                // The model and title are stored before navigating, so this branch performs no
                // jump itself.
                PushJumpPrefs.savePushJump(jumpModel, pushTitle);
                ARouter.getInstance().build("/universal_main/Welcome").navigation();
            }
        }catch (Exception e){
            e.printStackTrace();
            finish();
            return;
        }

        finish();
    }



    /**
     * Used only for the debug log. Codes 1, 2, 3 and 8 have names, and any other code falls back
     * to "jpush", including 0 from a missing rom_type.
     */
    private String platformName(byte type) {
        switch (type) {
            case 1:
                return "xiaomi";
            case 2:
                return "huawei";
            case 3:
                return "meizu";
            case 8:
                return "fcm";
            default:
                return "jpush";
        }
    }
}
