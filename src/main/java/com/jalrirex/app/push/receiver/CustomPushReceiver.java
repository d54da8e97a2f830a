/*
 * Receives JPush broadcasts, logs each one with its extras, and acts on notification taps. A tap
 * goes to handleNotificationClick, which reports the open to JPush and builds a JumpModel from the
 * extra JSON. Depending on AppConstants.Toggles.enabled, it then opens the target or saves it and
 * routes to the welcome screen. Other broadcasts are only logged.
 */
package com.jalrirex.app.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.common.util.prefs.PushJumpPrefs;

import org.json.JSONObject;

public class CustomPushReceiver extends BroadcastReceiver {

	private String dumpExtras(Bundle extras) {
		StringBuilder sb = new StringBuilder();
		// The notification id is stored as an int, so it is read with getInt; every other key is
		// read as a string.
		for (String key : extras.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + extras.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + extras.getString(key));
			}
		}
		Logger.debug("My_Cdtv_Receiver:" + sb.toString());
		return sb.toString();
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		Bundle extras = intent.getExtras();
		Logger.debug("onReceive - " + intent.getAction() + ", extras: " + dumpExtras(extras));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Logger.debug("接收Registration Id : " +
					extras.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Logger.debug("接收到推送下来的自定义消息: " +
					extras.getString(JPushInterface.EXTRA_MESSAGE));
			handleCustomMessage(ctx, extras);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.debug("接收到推送下来的通知");
			Logger.debug("接收到推送下来的通知的ID: " + extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Logger.debug("用户点击打开了通知");
			handleNotificationClick(ctx, extras);
		} else {
			Logger.debug("Unhandled intent - " + intent.getAction());
		}
	}

	private void handleCustomMessage(Context ctx, Bundle extras) {

	}

	public static void handleNotificationClick(Context ctx, Bundle extras) {
		Logger.debug("极光推送处理逻辑");
		String mExtras = extras.getString(JPushInterface.EXTRA_EXTRA);
		try {
			Logger.debug(mExtras);
			JPushInterface.reportNotificationOpened(ctx, extras.getString(JPushInterface.EXTRA_MSG_ID));

			// Extras that are missing or not valid JSON throw here; the catch below prints the
			// error and no navigation happens.
			JSONObject jsonObject = new JSONObject(mExtras);
			JumpModel jumpModel = new JumpModel();
			String alert = extras.getString(JPushInterface.EXTRA_ALERT);

			// Two payload shapes are accepted: one with switch_type carries the jump fields
			// directly, while the other carries only type and value.
			if (ObjectUtils.isNotEmpty(jsonObject.optString("switch_type"))) {
				jumpModel.setAuth(jsonObject.optInt("auth"));
				jumpModel.setCheck(jsonObject.optInt("check"));
				jumpModel.setLogin(jsonObject.optInt("login"));
				jumpModel.setSwitch_type(jsonObject.optString("switch_type"));
				jumpModel.setSwitch_value_android(jsonObject.optString("switch_value_android"));
			} else {
				jumpModel.setAuth(0);
				jumpModel.setCheck(0);
				String value = jsonObject.optString("value");
				String type = jsonObject.optString("type");
				// A login is required only for url jumps whose value starts with "1:"; for example
				// type "url" with value "1:abc" gives login 1, and value "abc" gives 0.
				if ("url".equals(type) && value.startsWith("1:")) {
					jumpModel.setLogin(1);
				} else {
					jumpModel.setLogin(0);
				}
				jumpModel.setSwitch_type(type);
				jumpModel.setSwitch_value_android(value);
			}
			if (AppConstants.Toggles.enabled) {
				Logger.debug("JPush click notification: 跳转到指定界面");
				JumpUtils.openJump(ctx, jumpModel, true, "", "", null);
			} else {
				Logger.debug("JPush click notification: 跳转到首页");
				// The jump and the alert text are saved through PushJumpPrefs, and the app routes
				// to the welcome screen instead of the target.
				PushJumpPrefs.savePushJump(jumpModel, alert);
				ARouter.getInstance().build("/universal_main/Welcome").navigation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
