/*
 * Receives reverse-geocode results for MyAdressSelectAct and copies the nearby places into the
 * activity's poiList. It then signals the activity's handler with message code 1 so the list
 * adapter is refreshed through that handler.
 */
package com.jalrirex.shot.readilyshoot;

import android.os.Message;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import core.util.base.ObjectUtils;

import java.util.List;

/**
 * 地址解析回调，根据经纬度获取附近地址
 */
class GeoCodeCallback implements OnGetGeoCoderResultListener {
	final MyAdressSelectAct activity;

	GeoCodeCallback(MyAdressSelectAct act) {
		this.activity = act;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// The loading view is hidden before any checks, so it also goes away when the lookup fails
		// or finds nothing.
		activity.loadingView.hide();
		// On an error or a missing result, the previously shown places are kept.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		List<PoiInfo> poiList = result.getPoiList();
		if (!ObjectUtils.isNotEmpty(poiList)) {
			return;
		}
		if (poiList.size() > 0) {
			// The list is replaced in place, not reassigned, so the handler reads this same list.
			activity.poiList.clear();
			activity.poiList.addAll(poiList);
			// What code 1 is the only code PoiListHandler acts on.
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}
}
