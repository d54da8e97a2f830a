/*
 * Shows a text notice, rendered by PointsNoticeView, as a short custom toast near the bottom of
 * the screen, but only while UserSession reports a logged-in user; otherwise nothing is shown.
 */
package com.jalrirex.app.points.notice;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.ui.view.PointsNoticeView;

public class NoticeToast {
	public static void showNotice(Context context, String text) {
		if (UserSession.isLogin()) {
			PointsNoticeView noticeView = new PointsNoticeView(context);
			noticeView.setData(text);
			Toast toast = new Toast(context.getApplicationContext());
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 300);
			toast.setView(noticeView);
			toast.show();
		}
	}

	public static void clearNotice(Context context, String text) {

	}
}
