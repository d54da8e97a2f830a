/*
 * A bottom popup for writing and posting a comment or a reply. The constructors store the target
 * ids and optional texts, then inflateView builds the view and restores or discards a saved draft.
 * Clicks go through CommentPopupClickListener to sendComment or dismiss. sendComment posts through
 * CommentRequest with SendCommentCallback, which closes the progress dialog, re-enables the send
 * button and, on success, sets commentSent. On dismiss, PopupDismissListener restores the window,
 * may save the draft and calls dismissCallback.
 */
package com.jalrirex.app.comment.popup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.CommentPrefs;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * Description: 发表评论
 */
public class CommentPopup extends PopupWindow {

	/**
	 * Host activity, used for system services, window attributes, the login route and toasts.
	 */
	Activity activity;
	private View rootView;
	private InputMethodManager inputMethodManager;
	private TextView closeButton;
	private TextView titleView;
	EditText inputEditText;
	TextView sendButton;
	ProgressDialog progressDialog;
	private String catId;
	private String contentId;
	private String module;
	/**
	 * Passed as the extraTag argument of postComment; it stays empty unless a constructor receives
	 * a non-empty one.
	 */
	private String extraTag = "";
	private boolean pending = false;
	/**
	 * Set to true by SendCommentCallback after a successful post, so that PopupDismissListener
	 * skips saving a draft.
	 */
	boolean commentSent = false;
	private String defaultTitle = "评论";
	private String defaultHint = "发表评论，文明上网";
	CommentSentListener replyListener;
	DismissCallback dismissCallback;


	/**
	 * 监听回复成功
	 */
	public interface CommentSentListener
	{
		void onCommentSent(String newComment);
	}

	/**
	 * 消失事件
	 */
	public interface DismissCallback
	{
		void onDismiss();
	}

	/**
	 * A single listener serves both the send and close buttons and tells them apart by view id.
	 */
	View.OnClickListener buttonClickListener = new CommentPopupClickListener(this);


	/**
	 * One callback instance handles every send from this popup.
	 */
	JsonCallback<SingleResult<String>> sendCallback = new SendCommentCallback(this);
	/**
	 * Id of the comment being replied to, empty for a new comment. Used both for posting and as
	 * the owner key of the saved draft.
	 */
	String replyId;

	@Override
	public void dismiss() {
		// Hides the keyboard before the window goes away, because hideKeyboard uses the window
		// token of inputEditText.
		hideKeyboard();
		super.dismiss();
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEditText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 发表评论
	 */
	public void sendComment() {
		// Without login, opens the login screen and posts nothing. The request code depends on
		// whether replyId is empty.
		if (!UserSession.isLogin())
		{
			if (android.text.TextUtils.isEmpty(replyId)) {
				ARouter.getInstance().build("/universal_user/Login").navigation(activity,22);
			} else {
				ARouter.getInstance().build("/universal_user/Login").navigation(activity,21);
			}
			return;
		}
		String content = inputEditText.getText().toString();
		if(ObjectUtils.isNotEmpty(content)) {
			// Send stays disabled until SendCommentCallback.onAfter enables it again, so a second
			// tap can't post twice while a request is pending.
			sendButton.setEnabled(false);
			showProgress(activity);
			// replyId is sent as the reply target, and the result arrives in sendCallback.
			CommentRequest.getInstance().postComment(
					catId, contentId, module,
					replyId, content, null,
					"", "1", extraTag, sendCallback);
		} else {
			ToastUtil.show(activity, "评论内容不能为空");
		}
	}

	/**
	 * Changes only the ids used by the next send; the view and the draft are not rebuilt.
	 */
	public void setTarget(String catId, String contentId) {
		this.catId = catId;
		this.contentId = contentId;
	}

	private void inflateView(Activity activity) {
		LayoutInflater inflater = (LayoutInflater)
				activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.comment_popup_send_comment, null);

		closeButton = (TextView) rootView.findViewById(R.id.close_comment_pop_btn);
		sendButton = (TextView) rootView.findViewById(R.id.send_comment_btn);
		sendButton.setOnClickListener(buttonClickListener);
		closeButton.setOnClickListener(buttonClickListener);
		titleView = (TextView) rootView.findViewById(R.id.comment_title_tv);
		inputEditText = (EditText) rootView.findViewById(R.id.v_b_edittext);
		titleView.setText(defaultTitle);
		inputEditText.setHint(defaultHint);
		// Restores the stored draft only when it belongs to this replyId. A different replyId
		// discards the stored draft. An empty replyId leaves both the field and the stored draft
		// untouched.
		if(ObjectUtils.isNotEmpty(replyId)&&replyId.equals(CommentPrefs.getReplay(CommentPrefs.fileName))&&ObjectUtils.isNotEmpty(CommentPrefs.getContent(CommentPrefs.fileName)))
		{
			inputEditText.setText(CommentPrefs.getContent(CommentPrefs.fileName));
		} else if(ObjectUtils.isNotEmpty(replyId)&&!replyId.equals(CommentPrefs.getReplay(CommentPrefs.fileName))) {
			CommentPrefs.clearComments(CommentPrefs.fileName);
			inputEditText.setText("");
		}


		// The content and window settings are applied after the fields are bound, so the popup
		// shows the restored draft or the cleared field.
		setContentView(rootView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the EditText receive input, and together with the background drawable,
		// outside touches close the popup.
		setFocusable(true);
		setAnimationStyle(R.style.common_style_anim_bottom);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);

		// Runs however the popup is closed: it undoes the dimming, saves an unsent draft and
		// notifies dismissCallback.
		setOnDismissListener(new PopupDismissListener(this, activity));

		// dimBackground uses this to raise the keyboard, so it has to be set before that call;
		// every constructor ensures this through inflateView.
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * An empty title, hint or extraTag keeps the default. inflateView runs last because it reads
	 * replyId and the defaults.
	 */
	public CommentPopup(Activity activity, String catId, String contentId, String module, String extraTag, String replyId, String defaultTitle, String defaultHint) {
		super(activity);
		this.activity = activity;
		this.catId = catId;
		this.contentId = contentId;
		this.module = module;
		if(ObjectUtils.isNotEmpty(defaultTitle)) {
			this.defaultTitle = defaultTitle;
		}
		if(ObjectUtils.isNotEmpty(defaultHint)) {
			this.defaultHint = defaultHint;
		}
		if(ObjectUtils.isNotEmpty(extraTag)) {
			this.extraTag = extraTag;
		}
		this.replyId = replyId;
		inflateView(activity);
	}

	/**
	 * Same as the full constructor, but it always keeps the default title and hint.
	 */
	public CommentPopup(Activity activity, String catId, String contentId, String module, String extraTag, String replyId) {
		super(activity);
		this.activity = activity;
		this.catId = catId;
		this.contentId = contentId;
		this.module = module;
		if(ObjectUtils.isNotEmpty(extraTag)) {
			this.extraTag = extraTag;
		}
		this.replyId = replyId;
		inflateView(activity);
	}

	/**
	 * 设置背景透明度
	 * @param dim
	 */
	public void dimBackground(boolean dim)
	{
		//将窗口设置为暗
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// The host window gets alpha 0.6 whatever dim is, and PopupDismissListener sets it back to
		// 1.0 on dismiss.
		lp.alpha = 0.6f;
		if (dim) {
			lp.dimAmount=0.6f;
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} 
		activity.getWindow().setAttributes(lp);

		// 主动弹起输入法
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * 设置评论回复监听
	 */
	public void setReplyListener(CommentSentListener listener)
	{
		replyListener = listener;
	}


	/**
	 * Reuses one dialog per popup, created with the first context given. It is cancelable, so the
	 * user can close it before the response arrives.
	 */
	protected void showProgress(Context context) {
		if(progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	/**
	 * Does nothing when no dialog was ever created or it is already hidden.
	 */
	protected void dismissProgress() {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void setDismissCallback(DismissCallback callbackback)
	{
		dismissCallback = callbackback;
	}


}
