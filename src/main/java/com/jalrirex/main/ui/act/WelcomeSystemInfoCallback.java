/*
 * Processes the system info request on the welcome screen. A response initialises
 * SystemInfoHelper, stores the data as JSON and takes the ad code, while an error initialises it
 * from readSavedInfo instead. Both paths set isNetworkReady and then call checkReadyAndStart, and
 * onAfter sets up statistics.
 */
package com.jalrirex.main.ui.act;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.model.SystemInfo;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.LocationHelper;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.SystemInfoHelper;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;
import okhttp3.Call;

/**
 * 系统接口JsonCallback
 *
 */
class WelcomeSystemInfoCallback extends JsonCallback<SingleResult<SystemInfo>> {
	final WelcomeActivity welcomeActivity;

	WelcomeSystemInfoCallback(WelcomeActivity welcomeActivity) {
		this.welcomeActivity = welcomeActivity;
	}

	@Override
	public void onAfter() {

		try {
			// Statistics are on only when the area id is non-empty, and any exception here is
			// printed and swallowed.
			if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getSc_data_statistics_area_id())) {
				StatisticsTool.enabled = true;
			} else {
				StatisticsTool.enabled = false;
			}
			StatisticsTool.initStatistics(welcomeActivity.context, SystemInfoHelper.getOtherModInfo().getSc_data_statistics_area_id());
			// The location string is the city and district joined by "|", and null fields print as
			// "null", e.g. "null|null".
			StatisticsTool.reportAppStart(welcomeActivity.context, LocationHelper.city + "|" + LocationHelper.district);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(Call call, Exception e) {
		welcomeActivity.isNetworkReady = true;
		SystemInfo info = SystemInfoHelper.readSavedInfo();
		SystemInfoHelper.init(welcomeActivity.context, info);
		welcomeActivity.checkReadyAndStart();
	}

	@Override
	public void onResponse(SingleResult<SystemInfo> systemInfoResult) {
		try {
			SystemInfoHelper.init(welcomeActivity.context, systemInfoResult.getData());
			// DisableCircularReferenceDetect writes repeated objects out in full instead of as
			// $ref references.
			String jsonSysinfo = JSON.toJSONString(systemInfoResult.getData(),
					new SerializerFeature[]{SerializerFeature.DisableCircularReferenceDetect});
			PrefsStore.save(AppConstants.mainColumnDir + "sys", jsonSysinfo);

			if (ObjectUtils.isNotEmpty(systemInfoResult.getData())) {
				if (ObjectUtils.isNotEmpty(systemInfoResult.getData().getAd())) {
					welcomeActivity.adCode = systemInfoResult.getData().getAd().getSpaceid_1080();
				}
			}

			welcomeActivity.fetchRemoteConfig();
		} catch (Exception e) {
			// Failures are only logged, so the ready flag and the start check below still run.
			e.printStackTrace();
			Logger.debug("sys存储失败");
		}
		welcomeActivity.isNetworkReady =true;
		welcomeActivity.checkReadyAndStart();

	}
}
