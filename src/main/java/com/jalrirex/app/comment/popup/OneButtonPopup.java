/*
 * A full-screen, non-focusable popup that shows a title, a message and one button. The constructor
 * inflates the layout through initViews and then fills the three texts, so initViews must run
 * first; updateTexts can change the texts later. A touch interceptor writes the raw coordinates of
 * every press into touchX and touchY. The OK listener then dismisses the popup and hands those
 * coordinates to confirmCallback.
 */
package com.jalrirex.app.comment.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.app.comment.R;
import com.jalrirex.app.common.ui.popup.PositionCallback;

/**
 * Description: 仅有一个按钮的PopupWindow
 */
public class OneButtonPopup extends PopupWindow {

	private Activity activity;
	private View rootView;
	private TextView titleView = null;
	private TextView contentView = null;
	private TextView okButton = null;
	/**
	 * Raw screen coordinates of the latest press, written by TouchPositionListener. They stay 0
	 * until the first press and are read by OkButtonClickListener.
	 */
	float touchX,touchY;
	PositionCallback confirmCallback = null;

	/**
	 * Instantiates a new one button popup.
	 * @param activity the activity
	 * @param title the title
	 * @param message the message
	 * @param buttonName the button name
	 * @param confirmCallback the confirm callback
	 */
	public OneButtonPopup(Activity activity,
						  String title, String message, String buttonName, PositionCallback confirmCallback) {
		super(activity);
		this.activity = activity;
		this.confirmCallback = confirmCallback;
		// Must run before the texts are set, because it creates the three TextViews.
		initViews();
		titleView.setText(title);
		contentView.setText(message);
		okButton.setText(buttonName);
	}


	public void updateTexts(String title, String message, String buttonName)
	{
		titleView.setText(title);
		contentView.setText(message);
		okButton.setText(buttonName);
	}

	private void initViews(){
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.comment_popup_one_button, null);
		titleView = (TextView) rootView.findViewById(R.id.title);
		contentView = (TextView) rootView.findViewById(R.id.content);
		okButton = (TextView) rootView.findViewById(R.id.botton_ok);
		okButton.setOnClickListener(new OkButtonClickListener(this));

		setContentView(rootView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Not focusable, so the popup doesn't take key focus away from the activity underneath.
		setFocusable(false);

		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		setTouchInterceptor(new TouchPositionListener(this));
	}



}
