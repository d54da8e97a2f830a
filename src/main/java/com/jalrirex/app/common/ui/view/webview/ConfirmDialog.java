/*
 * Confirm dialog drawn as an overlay inside a given ViewGroup rather than a window. The layout is
 * inflated once in the constructor, show adds it to fill the parent, and dismiss removes it.
 * Clicks on the blank backdrop, cancel and confirm go to DialogClickListener, which reports to the
 * ConfirmCallback and dismisses. Texts and the callback can be set at any time before the user
 * taps.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.util.SystemUtils;

public class ConfirmDialog{
	private ViewGroup parent;
	private Context context;
	private View rootView,blankView;
	private LinearLayout containerLayout;
	private Button cancelButton,confirmButton;
	private TextView messageText;
	ConfirmCallback callback;
	/**
	 * Built during field initialization, so it already exists when the constructor calls initViews
	 * and attaches it to the three views.
	 */
	View.OnClickListener clickListener=new DialogClickListener(this);

	public ConfirmDialog(ViewGroup parent){
		this.parent=parent;
		this.context=parent.getContext();
		this.initViews();
	}
	private void initViews(){
		// Inflated without a parent, so the root's layout params come only from show.
		this.rootView=LayoutInflater.from(this.context).inflate(R.layout.common_view_confirm,null);
		this.containerLayout=(LinearLayout)this.rootView.findViewById(R.id.container_layout);
		this.blankView=this.rootView.findViewById(R.id.blank_view);
		this.cancelButton=(Button)this.rootView.findViewById(R.id.cancel_btn);
		this.confirmButton=(Button)this.rootView.findViewById(R.id.confirm_btn);
		this.messageText=(TextView)this.rootView.findViewById(R.id.message_tv);
		// The cast requires container_layout to sit directly in a RelativeLayout. Its width
		// becomes 80% of the screen width, truncated; for example, a 1080 px wide screen gives 864
		// px.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)this.containerLayout.getLayoutParams();
		params.width=(int)(SystemUtils.getScreenWidth(this.context)*.8);
		this.containerLayout.setLayoutParams(params);
		this.blankView.setOnClickListener(this.clickListener);
		this.cancelButton.setOnClickListener(this.clickListener);
		this.confirmButton.setOnClickListener(this.clickListener);
	}
	public void setMessage(String message){
		this.messageText.setText(message);
	}
	public void setCancelText(String text){
		this.cancelButton.setText(text);
	}
	public void dismiss(){
		this.parent.removeView(this.rootView);
	}
	public void show(){
		// -1 is MATCH_PARENT in both directions, so the backdrop covers the whole parent. show
		// must not be called again before dismiss, since addView rejects a view that already has a
		// parent.
		ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(-1,-1);
		this.parent.addView(this.rootView,params);
	}
	public void setCallback(ConfirmCallback callback){
		this.callback=callback;
	}
	public void setConfirmText(String text){
		this.confirmButton.setText(text);
	}
	public static interface ConfirmCallback{
		public void onCancel();
		public void onConfirm();
	}

}
