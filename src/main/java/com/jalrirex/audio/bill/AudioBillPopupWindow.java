/*
 * Bottom popup that hosts an AudioBillListView for a channel's play bill. The constructor inflates
 * the content, makes the window full width and dims the activity window to 0.6 alpha;
 * WindowAlphaResetListener restores full alpha and clears the list on dismiss. show() sizes the
 * content area from the first day's item count before passing the data on, and item taps reach the
 * listener set here through ListItemForwarder.
 */
package com.jalrirex.audio.bill;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.jalrirex.app.common.model.PlayBillStruct;
import com.jalrirex.audio.R;

import core.util.base.ObjectUtils;

import java.util.List;

public class AudioBillPopupWindow extends PopupWindow {

	private TextView titleView;
	private View lineView;

	AudioBillListView listView;
	private Button closeButton;
	private LinearLayout contentLayout;
	private View contentView;

	Activity activity;
	private RelativeLayout mainLayout;

	private int maxHeight = 0;

	OnBillItemSelectedListener listener;
	private LayoutInflater inflater;

	public interface OnBillItemSelectedListener {
		void onItemSelected(PlayBillItemStruct item, int index);
	}

	public AudioBillPopupWindow(Context context) {
		// The context must be an Activity: the cast fails otherwise, and the dimming below needs
		// its window.
		activity = (Activity) context;

		// Upper limit for the list part of the main layout: integer three quarters of the screen
		// height minus dp96, which adjustHeight adds back. For a 1920 px screen with dp96 at 288
		// px, this is 1440 - 288 = 1152.
		maxHeight = (int) ((ScreenUtil2.getScreenHeight(activity) * 3 / 4)
				- activity.getResources().getDimension(R.dimen.dp96));
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.audio_pop_windows_list, null);
		initViews();

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);

		// Dimming happens at construction, before show() or any display of the popup.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.6f;
		activity.getWindow().setAttributes(lp);

		setOutsideTouchable(true);
		setTouchInterceptor(new TouchDismissListener(this));

		setOnDismissListener(new WindowAlphaResetListener(this));
	}

	private void initViews() {
		mainLayout = (RelativeLayout) contentView.findViewById(R.id.main_layout);
		titleView = (TextView) contentView.findViewById(R.id.title_tv);
		lineView = (View) contentView.findViewById(R.id.line_view);
		lineView.setVisibility(View.GONE);
		closeButton = (Button) contentView.findViewById(R.id.close_btn);
		contentLayout = (LinearLayout) contentView
				.findViewById(R.id.content_layout);
		listView = new AudioBillListView(activity);
		listView.setOnItemSelectedListener(new ListItemForwarder(this));
		contentLayout.addView(listView);
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

	public void show(List<PlayBillStruct> data, String chanName) {
		if (ObjectUtils.isNotEmpty(listView)) {
			adjustHeight(data);
			listView.setData(data);
		}
		titleView.setText(chanName + "回放");
	}

	private void adjustHeight(List<PlayBillStruct> data) {
		if (!ObjectUtils.isNotEmpty(data)) {
			return;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout
				.getLayoutParams();

		// Only day 0 sets the height: for 10 items with dp48 at 144 px, realHeight 1440 exceeds a
		// maxHeight of 1152, so the height becomes 1152 + 288 = 1440.
		int itemCount = data.get(0).getBillcontent().size();
		int realHeight = (int) (itemCount
				* activity.getResources().getDimension(R.dimen.dp48));
		if (realHeight > maxHeight) {
			params.height = maxHeight
					+ (int) activity.getResources().getDimension(R.dimen.dp96);
		} else {
			params.height = realHeight
					+ (int) activity.getResources().getDimension(R.dimen.dp96);
		}
		mainLayout.setLayoutParams(params);
	}

	public void setOnItemSelectedListener(OnBillItemSelectedListener listener) {
		this.listener = listener;
	}

}
