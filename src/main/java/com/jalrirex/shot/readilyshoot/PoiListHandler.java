/*
 * Hands the activity's poiList to its PoiAdapter when GeoCodeCallback signals with message code 1.
 */
package com.jalrirex.shot.readilyshoot;

import android.os.Handler;
import android.os.Message;

/**
 * 地址列表Handler，刷新adapter
 */
class PoiListHandler extends Handler {

	final MyAdressSelectAct activity;

	PoiListHandler(MyAdressSelectAct act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other what value is ignored.
		if (msg.what == 1) {
			activity.poiAdapter.setPois(activity.poiList);
		}
	}
	
}
