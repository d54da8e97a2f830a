/*
 * Handles clicks on the demo button by building a sample notice as nested HTML spans and passing
 * it to NoticeToast.
 */
package com.jalrirex.app.points.ui.act;

import android.view.View;

import com.jalrirex.app.points.R;
import com.jalrirex.app.points.notice.NoticeToast;

class NoticeClickListener implements View.OnClickListener {

	final MainActivity activity;

	NoticeClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The outer span sets 15px grey text and the inner one 20px orange for the count; the
		// point name comes from app_config_point_name.
		String htmlStr = "<span style=\"font-family: PingFang-SC-Bold; font-size: 15px; color: rgba(102,102,102,1);\">收听广播，获得<span style=\"font-family: FZLTTHK—GBK1-0; font-size: 20px; color: rgba(255,126,0,1);\">1</span>个" + activity.getString(R.string.app_config_point_name) + "</span>";
		NoticeToast.showNotice(activity, htmlStr);
	}
}
